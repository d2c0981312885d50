/*
 * Dismiss handler for a size picker. onDismiss casts the dialog without checking, so it works only
 * on a SizePickerDialog. A dismissal without confirmed leaves the owner's size name and prices
 * untouched.
 */
package order;

import android.content.DialogInterface;

import app.dialog.PriceOptionDialog;
import app.dialog.SizePickerDialog;

/**
 * 액자 옵션 창에서 연 사이즈 선택(type 5)이 닫히면, 고른 사이즈를 옵션 창에 옮기고 가격을 다시
 * 그린다.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	public final PriceOptionDialog owner;
	public final int type;

	public DialogDismissListener(PriceOptionDialog owner, int type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		SizePickerDialog picker = (SizePickerDialog) dialog;
		if (picker.confirmed) {
			this.owner.sizeName = picker.selectedName;
			this.owner.refreshPrices();
		}
	}
}
