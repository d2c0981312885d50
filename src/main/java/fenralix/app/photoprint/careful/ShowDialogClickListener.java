/*
 * Opens a ConfirmDialog2 seeded with the copy count of the item at this listener's position in the
 * careful settings list, and hands its dismissal to CarefulDateDismissListener, which receives
 * this listener.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.ConfirmDialog2;

import android.app.Dialog;
import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final CarefulPrintSettingActivity.SettingItemAdapter adapter;
    public final int position;
    public final CarefulItemViewHolder holder;

    public ShowDialogClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CarefulPrintSettingActivity activity = adapter.activity;
        // The item is read at click time, so the dialog starts from the current copy count.
        // position must still index printInfo.items.
        PrintItem item = (PrintItem) activity.printInfo.items.get(position);
        Dialog dialog = new ConfirmDialog2(activity, item.copies);
        dialog.setOnDismissListener(new CarefulDateDismissListener(this));
        dialog.show();
    }
}
