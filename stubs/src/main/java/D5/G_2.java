// Stands in for the image loader library's request builder (Picasso RequestCreator, shrunk name D5.G_2).
package D5;

import android.widget.ImageView;

import app.handler.ImageRequest;
import app.handler.LoadCallback;

/**
 * 그림 요청 하나: d(자리 그림), c(뷰, 콜백)로 뷰에 넣는다.
 */
public final class G_2 {
	public final ImageRequest request;

	public G_2(ImageRequest request) {
		this.request = request;
	}

	public G_2 d(int placeholderResId) {
		this.request.placeholder(placeholderResId);
		return this;
	}

	public void c(ImageView view, LoadCallback callback) {
		this.request.into(view, callback);
	}
}
