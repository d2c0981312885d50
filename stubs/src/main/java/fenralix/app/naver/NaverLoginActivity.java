// Stands in for the Naver sign-in screen (the Naver login service); no sign-in can be made here, so it always returns "cancelled".
package fenralix.app.naver;

import android.app.Activity;
import android.os.Bundle;

/**
 * 네이버 로그인 화면 대신. 여기서는 로그인할 수 없으므로 RESULT_CANCELED를 돌려준다.
 */
public class NaverLoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Always cancels; the real screen lets the user sign in.
		setResult(RESULT_CANCELED);
		finish();
	}
}
