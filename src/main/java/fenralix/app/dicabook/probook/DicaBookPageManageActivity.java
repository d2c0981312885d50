/*
 * Reuses the dicabook page management screen but sends the page-add notice's dismissal to a
 * PageManageHolder with DismissDispatcher kind 7.
 */
package fenralix.app.dicabook.probook;

import dialog.PageAddEvent;
import fenralix.app.dicabook.DismissDispatcher;

/**
 * 프로북 페이지 관리 화면.
 */
public class DicaBookPageManageActivity extends fenralix.app.dicabook.DicaBookPageManageActivity {

	@Override
	protected void showPageAddNotice(PageAddEvent notice) {
		notice.setOnDismissListener(new DismissDispatcher(new PageManageHolder(this), 7));
		notice.show();
	}
}
