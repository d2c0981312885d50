/*
 * Wraps the MainDispatcher so that the delete confirmation's dismissal can reach it.
 */
package fenralix.app.dicabook;

/**
 * 페이지 지우기 확인의 대상 (DismissDispatcher 0).
 */
public class ResultHandler {

	public final MainDispatcher main;

	public ResultHandler(MainDispatcher main) {
		this.main = main;
	}
}
