/*
 * Fetches the question list for one tab on a background thread and appends one text row per entry
 * to the activity's list. The constructor records the tab and sets isLoading, and onPostExecute
 * clears it, so the flag covers the whole request.
 */
package question;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import fenralix.app.QuestionListActivity;

/**
 * 고른 탭(selectedTab)의 문의 목록을 서버에서 받아 listContainer에 한 줄씩 넣는다.
 * 서버 주소는 시스템 속성 server.base, 없으면 https://server.example 이다.
 * 답: [{"title": ..., "date": ..., "answered": true|false}, ...]
 */
public final class QuestionLoadTask extends AsyncTask<Void, Void, JSONArray> {
	public final QuestionListActivity activity;
	public final int tab;

	public QuestionLoadTask(QuestionListActivity activity) {
		this.activity = activity;
		this.tab = activity.selectedTab;
		activity.isLoading = true;
	}

	@Override
	protected JSONArray doInBackground(Void... params) {
		try {
			String base = System.getProperty("server.base", "https://server.example");
			HttpURLConnection connection = (HttpURLConnection) new URL(base + "/question/list?tab=" + tab).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				// Reads the body in 4096-byte chunks until the end of the stream, then decodes it
				// as UTF-8.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				return new JSONArray(out.toString("UTF-8"));
			} finally {
				connection.disconnect();
			}
		} catch (Exception exception) {
			// Any network or parse failure returns null, which onPostExecute treats as an empty
			// list.
			exception.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONArray questions) {
		activity.isLoading = false;
		int count = questions == null ? 0 : questions.length();
		// Rows are appended without removing earlier ones, and the empty panel shows only when no
		// row came back.
		for (int i = 0; i < count; i++) {
			JSONObject question = questions.optJSONObject(i);
			TextView row = new TextView(activity);
			row.setText(question.optString("title") + " (" + question.optString("date") + ")"
					+ (question.optBoolean("answered") ? " 답변완료" : " 답변대기"));
			activity.listContainer.addView(row);
		}
		activity.emptyPanel.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
	}
}
