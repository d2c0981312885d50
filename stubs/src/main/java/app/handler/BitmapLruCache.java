// Stands in for the image loader library's LRU map (Picasso LruCache's inner android.util.LruCache), carried under the app's names.
package app.handler;

import android.util.LruCache;

/**
 * 바이트 크기로 용량을 재는 비트맵 LRU 캐시.
 */
public final class BitmapLruCache extends LruCache<String, SizedBitmap> {
	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, SizedBitmap value) {
		return value.byteCount;
	}
}
