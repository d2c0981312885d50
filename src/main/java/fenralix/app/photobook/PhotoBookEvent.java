/*
 * Shows slotCount numbered buttons followed by one clear button at the end.
 */
package fenralix.app.photobook;

import android.content.Context;

import app.dialog.ButtonListDialog;

/**
 * 편집할 사진 칸을 고르는 대화상자. position 은 고른 칸(0부터), "선택 해제"는 100, 고르지 않고 닫으면 -1.
 */
public class PhotoBookEvent extends ButtonListDialog {

	public static final int CLEAR = 100;

	public final int slotCount;
	public int position = -1;

	public PhotoBookEvent(Context context, int slotCount) {
		super(context, names(slotCount));
		this.slotCount = slotCount;
	}

	/**
	 * Builds slotCount + 1 labels, so 3 slots give 1번 사진, 2번 사진, 3번 사진 and then 선택 해제.
	 */
	private static String[] names(int slotCount) {
		String[] names = new String[slotCount + 1];
		for (int i = 0; i <= slotCount; i++)
			names[i] = i < slotCount ? (i + 1) + "번 사진" : "선택 해제";
		return names;
	}

	@Override
	protected void choose(int i) {
		// The last index equals slotCount and maps to CLEAR, so with 3 slots index 3 gives 100.
		position = i < slotCount ? i : CLEAR;
		dismiss();
	}
}
