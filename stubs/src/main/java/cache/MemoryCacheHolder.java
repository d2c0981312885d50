// Stands in for the image loader library's memory cache (Picasso LruCache implements Cache), carried under the app's names.
package cache;

import android.graphics.Bitmap;

import app.handler.BitmapLruCache;
import app.handler.SizedBitmap;

/**
 * 이미지 로더의 메모리 캐시. 키는 요청 URL이다.
 */
public final class MemoryCacheHolder {
	public final BitmapLruCache cache;

	public MemoryCacheHolder(int maxSize) {
		this.cache = new BitmapLruCache(maxSize);
	}

	public Bitmap get(String key) {
		SizedBitmap entry = cache.get(key);
		return entry != null ? entry.bitmap : null;
	}
}
