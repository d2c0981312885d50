// Stands in for the image loader library's helper that shows one address in a view with a given loader, carried under the app's names.
package app.handler;

import android.widget.ImageView;

/**
 * display(주소, 뷰, 불러오기): 주소의 그림을 뷰에 넣는다.
 */
public final class ImageDisplayer {
	public void display(String url, ImageView view, ImageLoader loader) {
		loader.load(url).into(view, null);
	}
}
