/*
 * Asks whether to go to the cart after an item is added and stores the answer in ok, ignoring the
 * check box.
 */
package dialog;

import android.content.Context;

/**
 * 장바구니에 담은 뒤 "장바구니로 이동할까요?" 를 묻는다. ok 는 이동을 고른 경우.
 */
public class CartConfirmDialog extends EventDialog {

	public boolean ok;

	public CartConfirmDialog(Context context) {
		super(context, "장바구니에 담았습니다.\n장바구니로 이동하시겠습니까?");
	}

	@Override
	protected void onAnswer(boolean yes, boolean checked) {
		ok = yes;
	}
}
