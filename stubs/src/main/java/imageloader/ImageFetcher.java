// Stands in for the image loader library's loader (Universal Image Loader ImageLoader), under the app's names.
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * "file://" 주소나 파일 경로의 그림을 뷰 크기(없으면 1024)에 맞춰 줄여 읽어 보여 준다. 설정에 따라
 * EXIF 회전을 적용하고 메모리에 담아 둔다.
 */
public final class ImageFetcher {
	private static ImageFetcher instance;
	/**
	 * Holds at most 20 bitmaps, dropping the least recently used; the library's default memory
	 * cache is bounded by byte size instead.
	 */
	private final Map<String, Bitmap> memory = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > 20;
		}
	};

	public static synchronized ImageFetcher getInstance() {
		if (instance == null) {
			instance = new ImageFetcher();
		}
		return instance;
	}

	/**
	 * Decodes on the calling thread and reads only file paths; Universal Image Loader loads in the
	 * background and also takes network and content addresses.
	 */
	public void display(String uri, ImageView view, DisplayConfig config) {
		DisplayConfigBuilder options = config.builder;
		if (uri == null || uri.isEmpty()) {
			view.setImageResource(options.emptyImageRes);
			return;
		}
		Bitmap cached = options.cacheInMemory ? memory.get(uri) : null;
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(options.loadingImageRes);
		String path = uri.startsWith("file://") ? uri.substring(7) : uri;
		Bitmap bitmap = decode(path, Math.max(view.getWidth(), 1024), options.considerExif);
		if (bitmap == null) {
			view.setImageResource(options.failImageRes);
			return;
		}
		if (options.cacheInMemory) {
			memory.put(uri, bitmap);
		}
		view.setImageBitmap(bitmap);
	}

	private static Bitmap decode(String path, int maxSize, boolean considerExif) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		if (bounds.outWidth <= 0) {
			return null;
		}
		int sample = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null || !considerExif) {
			return bitmap;
		}
		int degrees = 0;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
		} catch (IOException e) {
			return bitmap;
		}
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
