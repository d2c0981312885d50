// Stands in for the image loader library's worker (Picasso BitmapHunter), carried under the app's names.
package app.handler;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * 한 주소를 실행기 스레드에서 읽어 비트맵으로 만드는 작업. 같은 주소의 요청은 이 작업 하나에 붙는다.
 */
public final class LoadJob implements Runnable {
	public final RequestDispatcher dispatcher;
	public final LoadStats stats;
	public final String key;
	public final SourceHandler requestHandler;
	public LoadAction action;
	public ArrayList actions;
	public Bitmap result;
	public Future future;
	public int retryCount;
	public Exception exception;
	public int networkPolicy;

	public LoadJob(RequestDispatcher dispatcher, LoadAction action, SourceHandler requestHandler) {
		this.dispatcher = dispatcher;
		this.stats = dispatcher.stats;
		this.action = action;
		this.key = action.key;
		this.requestHandler = requestHandler;
		this.retryCount = requestHandler.getRetryCount();
	}

	@Override
	public void run() {
		// Unlike Picasso's BitmapHunter, this skips the memory cache and transformations and
		// retries every IOException, HTTP error responses included, which Picasso fails at once.
		try {
			result = requestHandler.load(key, networkPolicy, stats);
			stats.dispatchBitmapDecoded(result);
			dispatcher.dispatchComplete(this);
		} catch (IOException ioException) {
			exception = ioException;
			dispatcher.dispatchRetry(this);
		} catch (Exception otherException) {
			exception = otherException;
			dispatcher.dispatchFailed(this);
		}
	}

	public void attach(LoadAction joined) {
		if (action == null) {
			action = joined;
			return;
		}
		if (actions == null) {
			actions = new ArrayList();
		}
		actions.add(joined);
	}

	public void detach(LoadAction detached) {
		if (action == detached) {
			action = null;
		} else if (actions != null) {
			actions.remove(detached);
		}
	}

	/** 붙은 요청이 하나도 없으면 작업을 멈춘다. */
	public boolean cancel() {
		return action == null && (actions == null || actions.isEmpty()) && future != null && future.cancel(false);
	}

	public boolean isCancelled() {
		return future != null && future.isCancelled();
	}
}
