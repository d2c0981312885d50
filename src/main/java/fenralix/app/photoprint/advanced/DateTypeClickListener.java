/*
 * Handles a choice in the taken-date dialog for one advanced-settings item. Choice 0 sets the
 * item's showTakenDate to 1 and any other choice sets it to 0, and the date icon is swapped to
 * match. The print settings dialog is then shown for that item together with its date text view.
 */
package fenralix.app.photoprint.advanced;

import model.PrintItem;

import android.content.DialogInterface;

public final class DateTypeClickListener implements DialogInterface.OnClickListener {
    public final AdvancedDismissListener parent;

    public DateTypeClickListener(AdvancedDismissListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdvancedAdapterItem item = parent.owner;
        // The PrintItem is looked up at click time by the owner's adapter position, so that
        // position must still be a valid index into printInfo.items.
        PrintItem printItem = (PrintItem) item.adapter.activity.printInfo.items.get(item.position);
        if (which == 0) {
            printItem.showTakenDate = 1;
        } else {
            printItem.showTakenDate = 0;
        }
        // The icon follows the stored flag, not the choice index, so the two can never show
        // different states.
        if (printItem.showTakenDate == 1) {
            item.holder.dateIcon.setImageResource(2131231929);
        } else {
            item.holder.dateIcon.setImageResource(2131231932);
        }
        // The settings dialog is built after the flag and date icon are updated, so it receives
        // the item in its new state.
        PrintSettingDialogData data = new PrintSettingDialogData(item.adapter.activity);
        data.dateText = item.holder.dateText;
        data.item = printItem;
        AdvancedPrintSettingActivity.showPrintSettingDialog(item.adapter.activity, data);
    }
}
