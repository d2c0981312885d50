/*
 * Holds one screen reference as a single final field, so the screen can be passed as one
 * dispatcher target.
 */
package fenralix.app.kidsgom;

/**
 * 키즈북 편집 화면을 들고 있는 대상 (DismissDispatcher 28).
 */
public class KidsActivityHolder {

	public final Object activity;

	public KidsActivityHolder(Object activity) {
		this.activity = activity;
	}
}
