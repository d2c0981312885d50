// Stands in for the image loader library's request builder (Picasso RequestCreator), carried under the app's names.
package app.handler;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * load(주소)로 만든 요청: 자리표시 이미지와 콜백을 정하고 into(ImageView)로 시작한다.
 */
public final class ImageRequest {
	public final ImageLoader loader;
	public final String uri;
	public int placeholderResId;
	public Drawable placeholderDrawable;
	public LoadCallback callback;

	ImageRequest(ImageLoader loader, String uri) {
		this.loader = loader;
		this.uri = uri;
	}

	public ImageRequest placeholder(int resId) {
		placeholderResId = resId;
		return this;
	}

	public ImageRequest placeholder(Drawable drawable) {
		placeholderDrawable = drawable;
		return this;
	}

	/** into에 콜백이 주어지지 않으면 이 콜백을 쓴다. */
	public ImageRequest withCallback(LoadCallback loadCallback) {
		callback = loadCallback;
		return this;
	}

	/**
	 * Unlike Picasso's into, there is no main-thread check, and a null URI is enqueued instead of
	 * just showing the placeholder.
	 */
	public void into(ImageView view, LoadCallback loadCallback) {
		if (placeholderDrawable != null) {
			view.setImageDrawable(placeholderDrawable);
		} else if (placeholderResId != 0) {
			view.setImageResource(placeholderResId);
		}
		loader.enqueue(view, uri, loadCallback != null ? loadCallback : callback);
	}
}
