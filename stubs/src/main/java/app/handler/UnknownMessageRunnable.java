// Stands in for the image loader library's unknown-message crash (Picasso's AssertionError runnables), carried under the app's names.
package app.handler;

import android.os.Message;

/**
 * 처리할 수 없는 메시지를 메인 스레드에서 AssertionError로 알린다. type 0은 디스패처, 1은 통계.
 */
public final class UnknownMessageRunnable implements Runnable {
	public final Message message;
	public final int type;

	public UnknownMessageRunnable(Message message, int type) {
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		if (type == 0) {
			throw new AssertionError("Unknown handler message received: " + message.what);
		}
		throw new AssertionError("Unhandled stats message." + message.what);
	}
}
