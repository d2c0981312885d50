/*
 * Wraps one untyped reference, which readers cast to the screen they expect.
 */
package listener;

/**
 * 대화상자가 닫힐 때 쓸 화면을 담아 둔다.
 */
public class ActivityHolder {

	public final Object activity;

	public ActivityHolder(Object activity) {
		this.activity = activity;
	}
}
