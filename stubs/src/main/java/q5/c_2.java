// Stands in for the image loader library's entry point as the product card holds it (Picasso, shrunk name q5.c_2).
package q5;

import app.handler.ImageLoader;

/**
 * 상품 정보 카드가 쓰는 그림 불러오기.
 */
public final class c_2 {
	public final ImageLoader loader;

	public c_2(ImageLoader loader) {
		this.loader = loader;
	}
}
