// Stands in for the image loader library's request handler (Picasso RequestHandler, file variant), carried under the app's names.
package app.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;

/**
 * 한 종류의 주소에서 비트맵을 읽는다. 이 기본형은 기기의 파일 경로(file:// 포함)를 디코드한다.
 */
public class SourceHandler {
	/**
	 * This also takes bare paths starting with /; Picasso's file handler needs the file scheme.
	 */
	public boolean canHandle(String uri) {
		return uri.startsWith("/") || uri.startsWith("file:");
	}

	public Bitmap load(String uri, int networkPolicy, LoadStats stats) throws IOException {
		String path = uri.startsWith("file://") ? uri.substring(7) : uri;
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			throw new IOException("Cannot decode " + path);
		}
		return bitmap;
	}

	public int getRetryCount() {
		return 0;
	}

	public boolean shouldRetry(NetworkInfo info) {
		return false;
	}
}
