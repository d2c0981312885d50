/*
 * Passes two finish names to MaterialOptionEvent, starting from the given selection; a finish's
 * number is its position in that array.
 */
package app.dialog;

import android.content.Context;

/**
 * 투명 포토카드 마감 선택 창. 누른 마감의 번호(0 유광, 1 스파클)를 selected 에 두고 닫힌다.
 */
public class TransparentOptionEvent extends MaterialOptionEvent {

	public TransparentOptionEvent(Context context, int selected) {
		super(context, selected, new String[] { "유광", "스파클" });
	}
}
