// Stands in for the image loader library's dispatcher (Picasso Dispatcher), carried under the app's names.
package app.handler;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import cache.MemoryCacheHolder;

/**
 * 이미지 요청을 자기 스레드에서 정리한다: 제출, 취소, 완료, 재시도, 묶어서 메인 스레드로 전달.
 * 메시지 처리는 MessageHandler type 0이 한다.
 */
public final class RequestDispatcher {
	public final HandlerThread dispatcherThread = new HandlerThread("ImageLoader-Dispatcher", 10);
	public final Context context;
	public final HunterExecutor executor;
	public final MemoryCacheHolder cache;
	public final LoadStats stats;
	public final Handler mainThreadHandler;
	public final Handler handler;
	public final LinkedHashMap jobMap = new LinkedHashMap();
	public final LinkedHashSet pausedTags = new LinkedHashSet();
	public final WeakHashMap pausedActions = new WeakHashMap();
	public final WeakHashMap failedActions = new WeakHashMap();
	public final ArrayList batch = new ArrayList();
	public final SourceHandler[] requestHandlers = { new NetworkSourceHandler(), new SourceHandler() };
	/** 연결 상태를 읽을 context가 없으므로 꺼져 있고, 재시도는 연결 정보 없이 판단한다. */
	public boolean scansNetworkChanges;

	public RequestDispatcher(Context context, HunterExecutor executor, Handler mainThreadHandler, MemoryCacheHolder cache, LoadStats stats) {
		this.context = context;
		this.executor = executor;
		this.mainThreadHandler = mainThreadHandler;
		this.cache = cache;
		this.stats = stats;
		dispatcherThread.start();
		this.handler = new MessageHandler(dispatcherThread.getLooper(), this, 0);
	}

	public void dispatchSubmit(LoadAction action) {
		handler.sendMessage(handler.obtainMessage(1, action));
	}

	public void dispatchCancel(LoadAction action) {
		handler.sendMessage(handler.obtainMessage(2, action));
	}

	public void dispatchComplete(LoadJob job) {
		handler.sendMessage(handler.obtainMessage(4, job));
	}

	public void dispatchRetry(LoadJob job) {
		handler.sendMessageDelayed(handler.obtainMessage(5, job), 500L);
	}

	public void dispatchFailed(LoadJob job) {
		handler.sendMessage(handler.obtainMessage(6, job));
	}

	public void performSubmit(LoadAction action, boolean dismissFailed) {
		if (pausedTags.contains(action.tag)) {
			pausedActions.put(action.getTarget(), action);
			return;
		}
		LoadJob job = (LoadJob) jobMap.get(action.key);
		if (job != null) {
			job.attach(action);
			return;
		}
		if (executor.isShutdown()) {
			return;
		}
		// If no handler matches, this falls back to the file handler; Picasso instead picks a
		// handler whose load fails with IllegalStateException.
		SourceHandler requestHandler = requestHandlers[1];
		for (SourceHandler candidate : requestHandlers) {
			if (candidate.canHandle(action.key)) {
				requestHandler = candidate;
				break;
			}
		}
		job = new LoadJob(this, action, requestHandler);
		job.future = executor.submit(job);
		jobMap.put(action.key, job);
		if (dismissFailed) {
			failedActions.remove(action.getTarget());
		}
	}

	public void performError(LoadJob job, boolean willReplay) {
		jobMap.remove(job.key);
		addToBatch(job);
	}

	/**
	 * Picasso also calls prepareToDraw on a finished result before batching it; this stub does
	 * not.
	 */
	public void addToBatch(LoadJob job) {
		if (job.isCancelled()) {
			return;
		}
		batch.add(job);
		if (!handler.hasMessages(7)) {
			handler.sendEmptyMessageDelayed(7, 200L);
		}
	}
}
