// Stands in for the image loader library's cache entry (Picasso LruCache.BitmapAndSize), carried under the app's names.
package app.handler;

import android.graphics.Bitmap;

/**
 * 메모리 캐시의 한 항목: 비트맵과 그 바이트 크기.
 */
public final class SizedBitmap {
	public final int byteCount;
	public final Bitmap bitmap;

	public SizedBitmap(int byteCount, Bitmap bitmap) {
		this.byteCount = byteCount;
		this.bitmap = bitmap;
	}
}
