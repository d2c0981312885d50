/*
 * Fixes ButtonListDialog's names to four materials and keeps the starting choice in selected.
 * choose overwrites it, while closing without a tap leaves the value passed in.
 */
package app.dialog;

import android.content.Context;

/**
 * 포토카드 재질 선택 창. 누른 재질의 번호(0 무광, 1 유광, 2 스파클, 3 프리즘)를 selected 에 두고 닫힌다.
 */
public class MaterialOptionEvent extends ButtonListDialog {

	public int selected;

	public MaterialOptionEvent(Context context, int selected) {
		this(context, selected, new String[] { "무광", "유광", "스파클", "프리즘" });
	}

	/**
	 * Lets subclasses supply their own names.
	 */
	protected MaterialOptionEvent(Context context, int selected, String[] names) {
		super(context, names);
		this.selected = selected;
	}

	/** index 번째를 고르고 닫는다. */
	@Override
	protected void choose(int index) {
		selected = index;
		dismiss();
	}
}
