/*
 * Handles closing of the quantity entry dialog opened from a row label, turning a confirmed
 * quantity into a second yes/no prompt through confirmCountChange.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.ConfirmDialog2;

import android.content.DialogInterface;

public final class AdvancedQuantityDismissListener implements DialogInterface.OnDismissListener {
    public final AdvancedItemViewHolder holder;

    public AdvancedQuantityDismissListener(AdvancedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The cast requires that this listener is attached only to a ConfirmDialog2.
        ConfirmDialog2 dlg = (ConfirmDialog2) dialog;
        // Only a confirmed dialog passes its count on; any other dismissal leaves the item as it
        // was.
        if (dlg.confirmed) {
            AdvancedPrintSettingActivity.confirmCountChange(
                    holder.adapter.activity,
                    holder.position,
                    dlg.quantity,
                    holder.views.label);
        }
    }
}
