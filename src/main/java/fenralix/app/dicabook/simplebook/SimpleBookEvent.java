/*
 * Button list over the three layout options; value starts equal to current and changed starts
 * false.
 */
package fenralix.app.dicabook.simplebook;

import android.content.Context;

import app.dialog.ButtonListDialog;

/**
 * 심플북 페이지의 배치(OPTIONS)를 고르는 대화상자. 다른 배치를 고르면 changed 와 value 가 남는다.
 */
public class SimpleBookEvent extends ButtonListDialog {

	public static final String[] OPTIONS = { "1장", "2장", "4장" };

	public final int current;
	public boolean changed;
	public int value;

	public SimpleBookEvent(Context context, int current) {
		super(context, OPTIONS);
		this.current = current;
		this.value = current;
	}

	@Override
	protected void choose(int option) {
		// Picking the current option leaves changed false. For example, current 0 with option 2
		// gives changed true and value 2.
		changed = option != current;
		value = option;
		dismiss();
	}
}
