/*
 * Process-wide bitmap cache sized in bytes, plus a printInfo slot that screens use to hand an
 * order to the next screen.
 */
package fenralix.app.photoprint;

import android.graphics.Bitmap;
import android.util.LruCache;

import model.PrintInfo;

/**
 * 썸네일 비트맵 캐시이자 화면 사이의 주문 전달 자리 (printInfo: 넘기는 쪽이 채우고 받는 쪽이 비운다).
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {
    private static BitmapLruCache instance;
    public PrintInfo printInfo;

    private BitmapLruCache(int maxBytes) {
        super(maxBytes);
    }

    public static synchronized BitmapLruCache getInstance() {
        if (instance == null) {
            // The budget is an eighth of the maximum heap, capped at 32 MB; a 256 MB heap gives 32
            // MB and a 128 MB heap gives 16 MB.
            instance = new BitmapLruCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024));
        }
        return instance;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counting bytes makes eviction follow the byte budget set in getInstance rather than a
        // count of entries.
        return value.getByteCount();
    }
}
