/*
 * When the copy count dialog closes confirmed, passes its quantity, the adapter position and the
 * row's copy count text view to CarefulPrintSettingActivity.confirmCountChange; a cancelled dialog
 * changes nothing. The dialog must be a ConfirmDialog2, because onDismiss casts it.
 */
package fenralix.app.photoprint.careful;

import app.dialog.ConfirmDialog2;

import android.content.DialogInterface;
import android.widget.TextView;

public final class CarefulDateDismissListener implements DialogInterface.OnDismissListener {
    public final ShowDialogClickListener holder;

    public CarefulDateDismissListener(ShowDialogClickListener showDialogClickListener) {
        this.holder = showDialogClickListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ConfirmDialog2 confirmDialog2 = (ConfirmDialog2) dialogInterface;
        if (confirmDialog2.confirmed) {
            CarefulPrintSettingActivity activity = this.holder.adapter.activity;
            int i = confirmDialog2.quantity;
            TextView textView = this.holder.holder.copyCountText;
            CarefulPrintSettingActivity.confirmCountChange(activity, this.holder.position, i, textView);
        }
    }
}
