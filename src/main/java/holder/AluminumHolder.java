/*
 * Wraps one AluminumEditActivity reference in a final field set at construction.
 */
package holder;

import fenralix.app.aluminum.AluminumEditActivity;

/**
 * 알루미늄 액자 편집 화면을 담아 둔다.
 */
public class AluminumHolder {

	public final AluminumEditActivity activity;

	public AluminumHolder(AluminumEditActivity activity) {
		this.activity = activity;
	}
}
