/*
 * Handles a tap on one item's taken-date control in the careful settings list. If the
 * photoprint_taken_date preference is on, which is its default, a CheckDialog of type 3 is shown
 * and its dismissal goes to CarefulTakenDateDismissListener. Otherwise, an item that has a taken
 * date gets a chooser from DateOptions.takenDateItems, and an item without one gets a notice that
 * its EXIF data holds no date.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.AppliedDialog;
import app.dialog.CheckDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import util.DateOptions;

public final class ShootingDateClickListener implements View.OnClickListener {
    public final CarefulPrintSettingActivity.SettingItemAdapter adapter;
    public final int position;
    public final CarefulItemViewHolder holder;

    public ShootingDateClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CarefulPrintSettingActivity activity = adapter.activity;
        // With the preference on, the item's taken date is not inspected at all before the dialog
        // is shown.
        if (activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_taken_date", true)) {
            CheckDialog dialog = new CheckDialog(activity);
            dialog.type = 3;
            dialog.setOnDismissListener(new CarefulTakenDateDismissListener(this));
            dialog.show();
            return;
        }
        PrintItem item = (PrintItem) activity.printInfo.items.get(position);
        // takenDate is checked for null before isEmpty, and an empty string is treated the same as
        // no date.
        if (item.takenDate != null && !((PrintItem) activity.printInfo.items.get(position)).takenDate.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("촬영일 설정");
            // The chooser's selection is handled by CarefulDateTypeClickListener, which is given
            // this listener.
            builder.setItems(DateOptions.takenDateItems, new CarefulDateTypeClickListener(this));
            builder.create().show();
            return;
        }
        new AppliedDialog(activity, "선택하신 사진의 EXIF 정보에\n촬영일이 없어 입력할수 없습니다.", 1).show();
    }
}
