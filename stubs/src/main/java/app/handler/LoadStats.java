// Stands in for the image loader library's statistics (Picasso Stats), carried under the app's names.
package app.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * 캐시 적중·실패 수와 디코드·다운로드 크기를 센다. 세는 일은 자기 스레드의 MessageHandler type 1이 한다.
 */
public final class LoadStats {
	public final HandlerThread statsThread = new HandlerThread("ImageLoader-Stats", 10);
	public final Handler handler;
	public long cacheHits;
	public long cacheMisses;
	public int originalBitmapCount;
	public long totalOriginalBitmapSize;
	public long averageOriginalBitmapSize;
	public int transformedBitmapCount;
	public long totalTransformedBitmapSize;
	public long averageTransformedBitmapSize;
	public int downloadCount;
	public long totalDownloadSize;
	public long averageDownloadSize;

	public LoadStats() {
		statsThread.start();
		handler = new MessageHandler(statsThread.getLooper(), this, 1);
	}

	public void dispatchCacheHit() {
		handler.sendEmptyMessage(0);
	}

	public void dispatchCacheMiss() {
		handler.sendEmptyMessage(1);
	}

	public void dispatchBitmapDecoded(Bitmap bitmap) {
		handler.sendMessage(handler.obtainMessage(2, bitmap.getAllocationByteCount(), 0));
	}

	public void dispatchDownloadFinished(long size) {
		handler.sendMessage(handler.obtainMessage(4, Long.valueOf(size)));
	}
}
