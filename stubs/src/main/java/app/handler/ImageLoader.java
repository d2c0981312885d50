// Stands in for the image loader library's entry point (Picasso), carried under the app's names.
package app.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;

import cache.MemoryCacheHolder;

/**
 * 주소(파일 경로나 http URL)의 이미지를 실행기에서 읽어 메모리 캐시에 두고 메인 스레드에서 ImageView에 넣는다.
 */
public final class ImageLoader {
	public static final Handler HANDLER = new MainThreadHandler(Looper.getMainLooper());
	private static ImageLoader instance;

	public final MemoryCacheHolder cache;
	public final LoadStats stats;
	public final RequestDispatcher dispatcher;
	public final WeakHashMap<ImageView, LoadAction> targetToAction = new WeakHashMap<>();

	private ImageLoader() {
		cache = new MemoryCacheHolder((int) Math.min(Runtime.getRuntime().maxMemory() / 7, Integer.MAX_VALUE));
		stats = new LoadStats();
		dispatcher = new RequestDispatcher(null, new HunterExecutor(), HANDLER, cache, stats);
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public ImageRequest load(String uri) {
		return new ImageRequest(this, uri);
	}

	/** 메인 스레드: 캐시에 있으면 바로 넣고, 없으면 요청을 디스패처에 보낸다. */
	void enqueue(ImageView view, String key, LoadCallback callback) {
		LoadAction previous = targetToAction.remove(view);
		if (previous != null) {
			previous.cancelled = true;
			dispatcher.dispatchCancel(previous);
		}
		Bitmap cached = cache.get(key);
		if (cached != null) {
			stats.dispatchCacheHit();
			view.setImageBitmap(cached);
			if (callback != null) {
				callback.onSuccess();
			}
			return;
		}
		stats.dispatchCacheMiss();
		LoadAction action = new LoadAction(this, view, key, view.getContext(), callback);
		targetToAction.put(view, action);
		dispatcher.dispatchSubmit(action);
	}

	void complete(LoadJob job) {
		deliver(job, job.action);
		if (job.actions != null) {
			for (Object joined : job.actions) {
				deliver(job, (LoadAction) joined);
			}
		}
	}

	private void deliver(LoadJob job, LoadAction action) {
		if (action == null || action.cancelled) {
			return;
		}
		Object view = action.getTarget();
		if (view != null) {
			targetToAction.remove(view);
		}
		if (job.result != null) {
			action.complete(job.result);
		} else {
			action.error(job.exception);
		}
	}

	/**
	 * Unlike Picasso, which resubmits through enqueueAndSubmit and re-registers the view in
	 * targetToAction, this submits without registering.
	 */
	void resumeAction(LoadAction action) {
		Bitmap cached = cache.get(action.key);
		if (cached != null) {
			action.complete(cached);
		} else {
			dispatcher.dispatchSubmit(action);
		}
	}
}
