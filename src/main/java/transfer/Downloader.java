/*
 * Queues downloads from the calling thread onto one background worker, which runs them in
 * submission order. The worker streams each response into a ".part" file and then renames it into
 * place. A counter guarded by the class lock keeps DownloadState.isDownloading true from the first
 * queued request until the last one ends.
 */
package transfer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenralix.app.download.DownloadState;

/**
 * 서버의 파일을 기기 폴더에 내려받는다. 화면 스레드에서 불리므로 받기는 뒤쪽 스레드에서 하나씩 하고,
 * 받을 파일이 남아 있는 동안 DownloadState.isDownloading 을 true 로 둔다.
 * 시스템 속성 server.base 가 있으면 주소의 "https://호스트" 부분을 그 값으로 바꾼다.
 */
public final class Downloader {

	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Counts queued but unfinished downloads. It is read and written only while holding the
	 * Downloader class lock.
	 */
	private static int pending;

	private Downloader() {
	}

	public static void download(String dir, String fileName, String url) {
		synchronized (Downloader.class) {
			pending++;
			DownloadState.isDownloading = true;
		}
		executor.execute(() -> {
			try {
				fetch(new File(dir, fileName), url);
			} finally {
				synchronized (Downloader.class) {
					// The decrement sits in finally, so a failed fetch still counts as done. For
					// example, with three downloads queued, the flag clears only after the third
					// one ends.
					if (--pending == 0) {
						DownloadState.isDownloading = false;
					}
				}
			}
		});
	}

	private static void fetch(File dest, String url) {
		String server = System.getProperty("server.base");
		if (server != null) {
			// Only the scheme and host, up to the first slash, are replaced; the path and query
			// stay as they were.
			url = url.replaceFirst("^https?://[^/]+", server);
		}
		// The target name appears only after a full copy. A thrown error deletes the partial file,
		// and a reply other than 200 writes nothing.
		File part = new File(dest.getPath() + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != 200) {
				connection.disconnect();
				return;
			}
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
			connection.disconnect();
			part.renameTo(dest);
		} catch (Exception exception) {
			part.delete();
			exception.printStackTrace();
		}
	}
}
