/*
 * Lists the fixed theme ids in THEMES, one row each. Tapping a row starts a DownloadTask with no
 * progress bar and no owner dialog, so the download runs unseen, and the task is kept in tasks.
 * Back asks through a ResultEvent routed to DismissDispatcher code 26.
 */
package fenralix.app.instagrambook;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.dialog.ResultEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.dicabook.DismissDispatcher;

/**
 * 테마 목록 화면. 테마를 누르면 내려받기를 시작하고, 나가려 하면 내려받는 중인 것을 멈출지 묻는다.
 */
public class InstagramBookThemeMainActivity extends ProductScreenActivity {

	public static final String[] THEMES = { "1", "2", "3" };

	public final ArrayList<DownloadTask> tasks = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("인스타그램북 테마", null);
		for (String idx : THEMES) {
			// Each row reads its theme once, so a finished download is not reflected in the row's
			// text.
			ThemeInfo theme = ThemeInfo.load(this, idx);
			TextView row = addRow(theme.name, null);
			row.setOnClickListener(v -> {
				DownloadTask task = new DownloadTask(this, theme, null, null);
				// tasks keeps every started task so the stop-and-leave path can reach them;
				// tapping the same row twice adds a second task for the same theme.
				tasks.add(task);
				task.execute();
			});
		}
	}

	@Override
	public void onBackPressed() {
		ResultEvent event = new ResultEvent(this, "내려받기를 멈추고 나가시겠습니까?");
		event.setOnDismissListener(new DismissDispatcher(this, 26));
		event.show();
	}
}
