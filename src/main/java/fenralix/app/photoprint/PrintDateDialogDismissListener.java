/*
 * When the ConfirmDialog2 opened by PrintDateOptionClickListener closes confirmed, this listener
 * applies the result. It passes the dialog's quantity to PrintSettingActivity.updateQuantity,
 * together with the adapter's activity, the row position and the row's quantity text view, all
 * captured by that click listener.
 */
package fenralix.app.photoprint;

import app.dialog.ConfirmDialog2;

import android.content.DialogInterface;

public final class PrintDateDialogDismissListener implements DialogInterface.OnDismissListener {

    public final PrintDateOptionClickListener clickListener;

    public PrintDateDialogDismissListener(PrintDateOptionClickListener printDateOptionClickListener) {
        this.clickListener = printDateOptionClickListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        ConfirmDialog2 confirmDialog2 = (ConfirmDialog2) dialogInterface;
        // A dismissal without confirmation leaves the item's copies and the row's text unchanged.
        if (confirmDialog2.confirmed) {
            PrintDateOptionClickListener printDateOptionClickListener = this.clickListener;
            PrintSettingActivity.updateQuantity(printDateOptionClickListener.adapter.activity, printDateOptionClickListener.position, confirmDialog2.quantity, printDateOptionClickListener.holder.quantityText);
        }
    }
}
