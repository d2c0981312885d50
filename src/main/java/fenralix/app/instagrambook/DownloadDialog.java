/*
 * Shows a progress dialog while a theme downloads. The caller must set activity, theme and title
 * before show(), because onCreate reads them. onCreate hides the detail layout's buttons and
 * starts a DownloadTask with this dialog as owner, which dismisses the dialog when the task ends.
 */
package fenralix.app.instagrambook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import fenralix.app.R;

/**
 * 테마를 내려받는 동안 보이는 진행 대화상자. 내려받기가 끝나면 스스로 닫힌다.
 */
public class DownloadDialog extends Dialog {

	public InstagramBookCoverActivity activity;
	public int themeId;
	public ThemeInfo theme;
	public String title;

	public DownloadDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_theme_detail);
		((TextView) findViewById(R.id.screen_title)).setText(title);
		findViewById(R.id.theme_download_button).setVisibility(android.view.View.GONE);
		findViewById(R.id.theme_close_button).setVisibility(android.view.View.GONE);
		// activity becomes the task's context, which it uses for the files directory and for
		// saving the theme.
		new DownloadTask(activity, theme, (ProgressBar) findViewById(R.id.theme_progress), this).execute();
	}
}
