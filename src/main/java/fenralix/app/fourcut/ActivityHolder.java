/*
 * Holds any object, untyped, as activity so that a dismissal handler can reach it.
 */
package fenralix.app.fourcut;

/**
 * 화면 하나를 들고 있는 대상 (DismissDispatcher 21 에서 인스타그램북 표지 화면).
 */
public class ActivityHolder {

	public final Object activity;

	public ActivityHolder(Object activity) {
		this.activity = activity;
	}
}
