// Stands in for the image loader library's entry point (Picasso, shrunk name D5.A_2); it hands each load to the app's image loader stand-in.
package D5;

import app.handler.ImageLoader;

/**
 * 그림 불러오기의 시작점. e(주소)가 요청 하나를 만든다.
 */
public final class A_2 {
	public final ImageLoader loader;

	public A_2(ImageLoader loader) {
		this.loader = loader;
	}

	public G_2 e(String url) {
		return new G_2(this.loader.load(url));
	}
}
