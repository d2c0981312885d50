/*
 * Wraps the page management activity so that a dismissal handler can reach it. It has no behavior
 * of its own.
 */
package fenralix.app.dicabook;

/**
 * 페이지 관리 화면의 안내 대화상자를 맡는 쪽 (DismissDispatcher 2 의 대상).
 */
public class ExecutorPool {

	public final DicaBookPageManageActivity manager;

	public ExecutorPool(DicaBookPageManageActivity manager) {
		this.manager = manager;
	}
}
