/*
 * Runs when a quantity-change confirmation closes. If the user confirmed, it sets copies on the
 * item at position in the activity's order and writes the new count to the row's label. mode picks
 * which settings screen type the activity is cast to, because each of those screens keeps its own
 * printInfo.
 */
package fenralix.app.photoprint;

import android.content.DialogInterface;
import android.widget.TextView;

import app.dialog.MessageDialog;
import fenralix.app.photoprint.advanced.AdvancedPrintSettingActivity;
import fenralix.app.photoprint.careful.CarefulPrintSettingActivity;
import model.PrintItem;

/**
 * 설정 목록 한 줄의 매수 변경 확인("N장으로 변경하시겠습니까?")이 닫힐 때: 예를 골랐으면 그 줄 사진의 매수와 글자를 바꾼다.
 * mode 0 = 사진 인화 설정 목록(PrintSettingActivity.updateQuantity), mode 1 = 고급 인화 설정 목록(AdvancedPrintSettingActivity.confirmCountChange), mode 2 = 꼼꼼 인화 설정 목록(CarefulPrintSettingActivity.confirmCountChange).
 */
public final class CountChangeDismissListener implements DialogInterface.OnDismissListener {
	public final PhotoPrintBase activity;
	public final int position;
	public final int count;
	public final TextView label;
	public final int mode;

	public CountChangeDismissListener(PhotoPrintBase activity, int position, int count, TextView label, int mode) {
		this.activity = activity;
		this.position = position;
		this.count = count;
		this.label = label;
		this.mode = mode;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		// Dismissing without confirming leaves both the item and the label unchanged; the cast
		// assumes the dialog is a MessageDialog.
		if (!((MessageDialog) dialogInterface).confirmed) {
			return;
		}
		// Any mode other than 0 or 1 is treated as the careful screen. A mode that does not match
		// the activity's real type throws ClassCastException, and an out-of-range position throws
		// from items.get.
		PrintItem item = this.mode == 0 ? ((PrintSettingActivity) this.activity).printInfo.items.get(this.position)
				: this.mode == 1 ? ((AdvancedPrintSettingActivity) this.activity).printInfo.items.get(this.position)
				: ((CarefulPrintSettingActivity) this.activity).printInfo.items.get(this.position);
		item.copies = this.count;
		this.label.setText(String.valueOf(this.count));
	}
}
