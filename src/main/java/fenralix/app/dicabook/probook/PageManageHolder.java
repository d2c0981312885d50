/*
 * Wraps the probook page management activity so that the notice's dismissal handler can reach it.
 */
package fenralix.app.dicabook.probook;

/**
 * 프로북 페이지 관리 화면의 안내 대화상자를 맡는 쪽 (DismissDispatcher 7 의 대상).
 */
public class PageManageHolder {

	public final DicaBookPageManageActivity manager;

	public PageManageHolder(DicaBookPageManageActivity manager) {
		this.manager = manager;
	}
}
