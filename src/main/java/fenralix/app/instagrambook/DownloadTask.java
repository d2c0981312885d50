/*
 * Streams a theme zip into the app's files directory as theme_<idx>.zip and publishes percent
 * progress along the way. On success it marks the theme downloaded, sets progress to 100 and saves
 * it with ThemeInfo.save. The owner dialog is dismissed whether or not the download worked. An
 * exception deletes the partial file; a cancel stops the copy loop and reports failure.
 */
package fenralix.app.instagrambook;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 테마 파일을 앱의 서버에서 내려받는다 (서버 주소는 시스템 속성 server.base, 없으면 앱의 서버).
 * 진행은 progress 막대에 보이고, 다 받으면 테마를 내려받음으로 적고 owner 대화상자를 닫는다.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

	public static final String SERVER = "https://app100.printshop.example";

	public final Context context;
	public final ThemeInfo theme;
	public final ProgressBar progress;
	public final Dialog owner;

	public DownloadTask(Context context, ThemeInfo theme, ProgressBar progress, Dialog owner) {
		this.context = context;
		this.theme = theme;
		this.progress = progress;
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		File file = new File(context.getFilesDir(), "theme_" + theme.idx + ".zip");
		try {
			URL url = new URL(System.getProperty("server.base", SERVER) + "/download/instagrambook/theme_" + theme.idx + ".zip");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			// getContentLength is -1 when the server sends no length, and then no progress is
			// published.
			int length = connection.getContentLength();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int read, total = 0;
				// Percent is total * 100 / length; for example, 4096 of 16384 bytes gives 25.
				while (!isCancelled() && (read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
					total += read;
					if (length > 0)
						publishProgress(total * 100 / length);
				}
			}
			// A cancelled run returns false, so the theme is not marked downloaded.
			return !isCancelled();
		} catch (Exception e) {
			file.delete();
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Kept only in memory here; it is saved just on success, and then as 100.
		theme.progress = values[0];
		if (progress != null)
			progress.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Boolean done) {
		// A failure leaves the theme's status and the saved row as they were.
		if (done) {
			theme.status = ThemeInfo.DOWNLOADED;
			theme.progress = 100;
			theme.save(context);
		}
		if (owner != null)
			owner.dismiss();
	}
}
