/*
 * Tracks a page count that starts at 20 and shows it as the status. Each action adds two pages
 * while the total stays within MAX_PAGES, then either shows a PageAddEvent notice or updates the
 * status directly. Subclasses override showPageAddNotice to send the notice's dismissal to their
 * own target.
 */
package fenralix.app.dicabook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import dialog.PageAddEvent;
import fenralix.app.ProductScreenActivity;
import pages.PhotoGridFragment;
import pages.PhotoPagerFragment;
import pages.PhotoSlideFragment;

/**
 * 페이지 관리 화면. "페이지 추가"는 두 페이지씩 더하고, 안내(dicabook_pageadd_alarm)가 켜져 있으면
 * 안내를 보인 뒤 화면을 고친다. 페이지 넘기기·격자·슬라이드 조각이 로딩 이미지를 보인다.
 */
public class DicaBookPageManageActivity extends ProductScreenActivity {

	public static final int MAX_PAGES = 50;

	public SharedPreferences prefs;
	public int pageCount = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
		setUpScreen("페이지 관리", "페이지 추가");
		updateView();
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhotoPagerFragment())
				.add(android.R.id.content, new PhotoGridFragment()).add(android.R.id.content, new PhotoSlideFragment()).commit();
	}

	public void updateView() {
		setStatus(pageCount + "페이지");
	}

	@Override
	protected void onAction() {
		// Example: at 48, 48 + 2 = 50 is allowed; at 50 the count stays put and the notice is told
		// added is false.
		boolean added = pageCount + 2 <= MAX_PAGES;
		if (added)
			pageCount += 2;
		// The preference defaults to true when the key is absent, and on the notice path
		// updateView is not called here.
		if (prefs.getBoolean("dicabook_pageadd_alarm", true))
			showPageAddNotice(new PageAddEvent(this, added));
		else
			updateView();
	}

	protected void showPageAddNotice(PageAddEvent notice) {
		notice.setOnDismissListener(new DismissDispatcher(new ExecutorPool(this), 2));
		notice.show();
	}
}
