/*
 * Applies the taken-date choice picked from the list that TakenDateDismissListener opens. Choice 0
 * turns showTakenDate on and any other choice turns it off, on the item at the row's position. The
 * row icon is then switched to match, and an ItemUpdateTask bound to the row's preview image is
 * passed to PrintSettingActivity.runItemUpdate.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import android.content.DialogInterface;

public final class TakenDateChoiceClickListener implements DialogInterface.OnClickListener {

    public final TakenDateDismissListener dismissListener;

    public TakenDateChoiceClickListener(TakenDateDismissListener takenDateDismissListener) {
        this.dismissListener = takenDateDismissListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TakenDateClickListener takenDateClickListener = this.dismissListener.clickListener;
        PrintItem printItem = (PrintItem) takenDateClickListener.adapter.activity.printInfo.items.get(takenDateClickListener.position);
        // Index 0 of DateOptions.takenDateItems means on; every other index means off.
        if (i == 0) {
            printItem.showTakenDate = 1;
        } else {
            printItem.showTakenDate = 0;
        }
        ItemHolder itemHolder = takenDateClickListener.holder;
        // The icon is chosen from the flag as it was just stored, so it always matches the item.
        if (printItem.showTakenDate == 1) {
            itemHolder.takenDateIcon.setImageResource(2131231929);
        } else {
            itemHolder.takenDateIcon.setImageResource(2131231932);
        }
        // The task carries the row's preview view and the changed item, so the update is aimed at
        // this row.
        ItemUpdateTask itemUpdateTask = new ItemUpdateTask(takenDateClickListener.adapter.activity);
        itemUpdateTask.previewImage = takenDateClickListener.holder.previewImage;
        itemUpdateTask.item = printItem;
        PrintSettingActivity.runItemUpdate(takenDateClickListener.adapter.activity, itemUpdateTask);
    }
}
