// Stands in for the image loader library's network handler (Picasso NetworkRequestHandler), carried under the app's names.
package app.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http(s) 주소의 이미지를 받는다. 시스템 속성 server.base가 있으면 주소의 scheme과 호스트를 그것으로 바꾼다.
 */
public final class NetworkSourceHandler extends SourceHandler {
	@Override
	public boolean canHandle(String uri) {
		return uri.startsWith("http://") || uri.startsWith("https://");
	}

	@Override
	public Bitmap load(String uri, int networkPolicy, LoadStats stats) throws IOException {
		// Swapping the scheme and host for server.base happens only in this stub; Picasso fetches
		// the address as given.
		String base = System.getProperty("server.base");
		if (base != null) {
			int pathStart = uri.indexOf('/', uri.indexOf("//") + 2);
			uri = base + (pathStart < 0 ? "" : uri.substring(pathStart));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
		// networkPolicy 1: 캐시된 응답을 쓰지 않는다
		connection.setUseCaches((networkPolicy & 1) == 0);
		try {
			int code = connection.getResponseCode();
			if (code >= 300) {
				throw new IOException("HTTP " + code + " " + uri);
			}
			long contentLength = connection.getContentLengthLong();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			}
			byte[] body = out.toByteArray();
			// A short body throws here; Picasso throws its ContentLengthException only for a zero
			// Content-Length served from the disk cache.
			if (contentLength > 0 && body.length < contentLength) {
				throw new IncompleteResponseException("Received " + body.length + " of " + contentLength + " bytes");
			}
			stats.dispatchDownloadFinished(body.length);
			Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
			if (bitmap == null) {
				throw new IOException("Cannot decode " + uri);
			}
			return bitmap;
		} finally {
			connection.disconnect();
		}
	}

	@Override
	public int getRetryCount() {
		return 2;
	}

	@Override
	public boolean shouldRetry(NetworkInfo info) {
		return info == null || info.isConnected();
	}
}
