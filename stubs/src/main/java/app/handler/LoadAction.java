// Stands in for the image loader library's request into a view (Picasso ImageViewAction), carried under the app's names.
package app.handler;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 한 ImageView에 한 주소를 넣는 요청.
 */
public final class LoadAction {
	public final ImageLoader loader;
	public final String key;
	public final Object tag;
	public final WeakReference<ImageView> target;
	public final LoadCallback callback;
	public boolean willReplay;
	public boolean cancelled;

	public LoadAction(ImageLoader loader, ImageView view, String key, Object tag, LoadCallback callback) {
		this.loader = loader;
		this.target = new WeakReference<>(view);
		this.key = key;
		this.tag = tag;
		this.callback = callback;
	}

	public Object getTarget() {
		return target.get();
	}

	public void complete(Bitmap bitmap) {
		ImageView view = target.get();
		if (view == null) {
			return;
		}
		view.setImageBitmap(bitmap);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/**
	 * Only calls the callback; Picasso's ImageViewAction also puts its error drawable on the view
	 * when one was set.
	 */
	public void error(Exception exception) {
		ImageView view = target.get();
		if (view == null) {
			return;
		}
		if (callback != null) {
			callback.onError(exception);
		}
	}
}
