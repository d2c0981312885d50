// Stands in for the shrunk helper that loads one address into a view with a given loader (q5.d_2).
package q5;

import android.widget.ImageView;

/**
 * c(주소, 뷰, 불러오기): 주소의 그림을 뷰에 넣는다.
 */
public final class d_2 {
	public void c(String url, ImageView view, c_2 loader) {
		loader.loader.load(url).into(view, null);
	}
}
