/*
 * Handles a click on a row of PrintSettingActivity's item list by opening a ConfirmDialog2 that
 * starts from that row's current copies. PrintDateDialogDismissListener later reads the adapter,
 * position and holder captured here to apply the result to the same row.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.ConfirmDialog2;

import android.view.View;

public final class PrintDateOptionClickListener implements View.OnClickListener {
    public final PrintSettingActivity.SettingItemAdapter adapter;
    /**
     * Index into printInfo.items; it must still be valid when the click happens, because both this
     * click and the dismiss listener look the item up by it.
     */
    public final int position;
    public final ItemHolder holder;

    public PrintDateOptionClickListener(PrintSettingActivity.SettingItemAdapter settingItemAdapter, int position, ItemHolder itemHolder) {
        this.adapter = settingItemAdapter;
        this.position = position;
        this.holder = itemHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this.adapter.activity, ((PrintItem) this.adapter.activity.printInfo.items.get(this.position)).copies);
        confirmDialog2.setOnDismissListener(new PrintDateDialogDismissListener(this));
        confirmDialog2.show();
    }
}
