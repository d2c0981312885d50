/*
 * Applies a pick from the taken-date list to the print item at the adapter position: choice 0 sets
 * showTakenDate to 1, and any other choice sets it to 0. It then swaps the row's date icon to
 * match and regenerates the thumbnail through runThumbnailTask.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import android.content.DialogInterface;

public final class CarefulDateItemClickListener implements DialogInterface.OnClickListener {
    public final CarefulTakenDateDismissListener holder;

    public CarefulDateItemClickListener(CarefulTakenDateDismissListener takenDateDismissListener) {
        this.holder = takenDateDismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PrintItem printItem = (PrintItem) this.holder.adapter.adapter.activity.printInfo.items.get(this.holder.adapter.position);
        if (i == 0) {
            printItem.showTakenDate = 1;
        } else {
            printItem.showTakenDate = 0;
        }
        if (printItem.showTakenDate == 1) {
            this.holder.adapter.holder.dateIcon.setImageResource(2131231929);
        } else {
            this.holder.adapter.holder.dateIcon.setImageResource(2131231932);
        }
        // Both the target image view and the item must be set on the editor before
        // runThumbnailTask is called, so the task draws this item into this row.
        PrintOptionEditor printOptionEditor = new PrintOptionEditor(this.holder.adapter.adapter.activity);
        printOptionEditor.imageView = this.holder.adapter.holder.thumbnail;
        printOptionEditor.item = printItem;
        CarefulPrintSettingActivity.runThumbnailTask(this.holder.adapter.adapter.activity, printOptionEditor);
    }
}
