/*
 * Applies the taken-date choice from the list that TakenDateClickListener opens directly when the
 * notice preference is off. Index 0 sets showTakenDate to 1 and any other index sets it to 0 on
 * the row's item. The row icon switches to match, and an ItemUpdateTask with the row's preview
 * image and item is run through PrintSettingActivity.runItemUpdate.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import android.content.DialogInterface;

public final class TakenDateItemClickListener implements DialogInterface.OnClickListener {

    public final TakenDateClickListener clickListener;

    public TakenDateItemClickListener(TakenDateClickListener takenDateClickListener) {
        this.clickListener = takenDateClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        TakenDateClickListener takenDateClickListener = this.clickListener;
        PrintSettingActivity.SettingItemAdapter settingItemAdapter = takenDateClickListener.adapter;
        // The item is looked up when the choice is made, using the position captured when the row
        // was clicked.
        PrintItem printItem = (PrintItem) settingItemAdapter.activity.printInfo.items.get(takenDateClickListener.position);
        if (i == 0) {
            printItem.showTakenDate = 1;
        } else {
            printItem.showTakenDate = 0;
        }
        // The two resource ids are the on and off icons, the same pair
        // TakenDateChoiceClickListener uses, chosen from the flag just stored.
        if (printItem.showTakenDate == 1) {
            takenDateClickListener.holder.takenDateIcon.setImageResource(2131231929);
        } else {
            takenDateClickListener.holder.takenDateIcon.setImageResource(2131231932);
        }
        // The task is given the row's preview view and the changed item, so runItemUpdate
        // refreshes only this row's preview.
        ItemUpdateTask itemUpdateTask = new ItemUpdateTask(settingItemAdapter.activity);
        itemUpdateTask.previewImage = takenDateClickListener.holder.previewImage;
        itemUpdateTask.item = printItem;
        PrintSettingActivity.runItemUpdate(settingItemAdapter.activity, itemUpdateTask);
    }
}
