/*
 * Book cover screen: reads the book's theme id from the "instagrambook" extra, loads that theme's
 * saved record and shows its name. If the theme is not downloaded, it shows a DownloadEvent whose
 * dismissal goes to DismissDispatcher code 21, with the activity wrapped in an ActivityHolder.
 */
package fenralix.app.instagrambook;

import android.os.Bundle;

import fenralix.app.ProductScreenActivity;
import fenralix.app.dicabook.DismissDispatcher;
import fenralix.app.fourcut.ActivityHolder;
import fenralix.app.photobook.DownloadEvent;

/**
 * 인스타그램북 표지 화면. 책("instagrambook")의 테마가 아직 없으면 내려받을지 묻는다.
 */
public class InstagramBookCoverActivity extends ProductScreenActivity {

	/** 책의 설정 */
	public static class BookConfig {
		public int themeId;
	}

	public boolean fromCart;
	public final BookConfig config = new BookConfig();
	public ThemeInfo theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromCart = getIntent().getBooleanExtra("FromCart", false);
		config.themeId = getIntent().getIntExtra("instagrambook", 0);
		// load never returns null; an unknown id gives a NOT_DOWNLOADED theme, so the prompt
		// appears.
		theme = ThemeInfo.load(this, String.valueOf(config.themeId));
		setUpScreen("인스타그램북 표지", null);
		setStatus(theme.name);
		if (theme.status != ThemeInfo.DOWNLOADED) {
			DownloadEvent event = new DownloadEvent(this, theme.name);
			event.setOnDismissListener(new DismissDispatcher(new ActivityHolder(this), 21));
			event.show();
		}
	}
}
