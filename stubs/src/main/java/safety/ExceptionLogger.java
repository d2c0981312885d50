// Stands in for the SNS platform SDK's crash shield (Facebook CrashShieldHandler), carried under the app's names.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 한 번 예외를 낸 객체를 기억해, 그 뒤의 호출은 건너뛰게 한다.
 */
public final class ExceptionLogger {
	public static final Set<Object> crashingObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

	private ExceptionLogger() {
	}

	public static void handleThrowable(Object object, Throwable throwable) {
		crashingObjects.add(object);
		// Only logs; the SDK's shield also saves a crash report.
		Log.e("ExceptionLogger", "disabled after a throwable", throwable);
	}
}
