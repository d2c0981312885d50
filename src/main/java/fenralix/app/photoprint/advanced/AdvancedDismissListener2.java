package fenralix.app.photoprint.advanced;

import dialog.QuantityDialog;

import android.content.DialogInterface;

public final class AdvancedDismissListener2 implements DialogInterface.OnDismissListener {
    public final AdvancedItemViewHolder holder;

    public AdvancedDismissListener2(AdvancedItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        QuantityDialog dlg = (QuantityDialog) dialog;
        // Only a confirmed dialog passes its count on; any other dismissal leaves the item as it
        // was.
        if (dlg.confirmed) {
            AdvancedPrintSettingActivity.confirmCountChange(
                    holder.adapter.activity,
                    holder.position,
                    dlg.count,
                    holder.views.label);
        }
    }
}
