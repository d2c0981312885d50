/*
 * Dismiss listener for a quantity dialog on one row of a print setting list. It does nothing
 * unless the ConfirmDialog2 was confirmed. Otherwise it takes dialog.quantity and routes it by
 * type to the static update method of the matching setting activity, with the row index and its
 * label. The activity is reached through owner, a touch listener of the class that matches type.
 */
package fenralix.app;

import android.content.DialogInterface;
import android.widget.TextView;

import app.dialog.ConfirmDialog2;
import fenralix.app.photoprint.PrintSettingActivity;
import fenralix.app.photoprint.TapCountTouchListener;
import fenralix.app.photoprint.advanced.AdvancedPrintSettingActivity;
import fenralix.app.photoprint.advanced.AdvancedTouchListener;
import fenralix.app.photoprint.careful.CarefulPrintSettingActivity;
import fenralix.app.photoprint.careful.LongPressTouchListener;

/**
 * 설정 목록 한 줄의 매수 입력 창(ConfirmDialog2)이 닫힐 때: 확인했으면 그 줄(index)과 글자(label)에
 * 새 매수를 묻는다. type 1 = 사진 인화 (TapCountTouchListener), 2 = 고급 인화 (AdvancedTouchListener),
 * 3 = 꼼꼼 인화 (LongPressTouchListener).
 */
public final class SettingDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Must be the touch listener class that matches type; onDismiss casts it without checking.
     */
    public final Object owner;
    public final int index;
    /**
     * Passed on so the update method can show the new count in this row.
     */
    public final TextView label;
    public final int type;

    public SettingDismissListener(Object owner, int index, TextView label, int type) {
        this.owner = owner;
        this.index = index;
        this.label = label;
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only ever valid on a ConfirmDialog2; any other dialog throws a ClassCastException here.
        ConfirmDialog2 dialog = (ConfirmDialog2) dialogInterface;
        // A cancelled dialog leaves the quantity unchanged.
        if (!dialog.confirmed) {
            return;
        }
        if (this.type == 1) {
            PrintSettingActivity.updateQuantity((PrintSettingActivity) ((TapCountTouchListener) this.owner).target, this.index, dialog.quantity, this.label);
        } else if (this.type == 3) {
            CarefulPrintSettingActivity.confirmCountChange((CarefulPrintSettingActivity) ((LongPressTouchListener) this.owner).activity, this.index, dialog.quantity, this.label);
        } else {
            AdvancedPrintSettingActivity.confirmCountChange((AdvancedPrintSettingActivity) ((AdvancedTouchListener) this.owner).target, this.index, dialog.quantity, this.label);
        }
    }
}
