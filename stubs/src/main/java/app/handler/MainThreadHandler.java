// Stands in for the image loader library's main-thread handler (Picasso.HANDLER), carried under the app's names.
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * 메인 스레드에서 결과를 뷰에 넣는다. 8: 끝난 작업 묶음, 13: 다시 시작된 요청.
 */
public final class MainThreadHandler extends Handler {
	public MainThreadHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 8:
				for (Object job : (List) message.obj) {
					ImageLoader.getInstance().complete((LoadJob) job);
				}
				break;
			case 13:
				for (Object action : (List) message.obj) {
					ImageLoader.getInstance().resumeAction((LoadAction) action);
				}
				break;
			// Message 3, which Picasso handles by cancelling the request whose target was
			// collected, throws here instead.
			default:
				throw new AssertionError("Unknown handler message received: " + message.what);
		}
	}
}
