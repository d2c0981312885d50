/*
 * Starts setting the taken-date option for one row of PrintSettingActivity's list. While the
 * photoprint_taken_date preference is on, which is the default, a CheckDialog of type 3 is shown
 * first and TakenDateDismissListener continues afterward. Otherwise a photo with no taken date
 * gets an AppliedDialog notice, and one with a date gets a list of DateOptions.takenDateItems
 * whose pick TakenDateItemClickListener applies.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.AppliedDialog;
import app.dialog.CheckDialog;
import util.DateOptions;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class TakenDateClickListener implements View.OnClickListener {

    /**
     * Together with position and holder, it identifies the row; the follow-up listeners read all
     * three back.
     */
    public final PrintSettingActivity.SettingItemAdapter adapter;
    public final int position;
    public final ItemHolder holder;

    public TakenDateClickListener(PrintSettingActivity.SettingItemAdapter settingItemAdapter, int position, ItemHolder itemHolder) {
        this.adapter = settingItemAdapter;
        this.position = position;
        this.holder = itemHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrintSettingActivity.SettingItemAdapter settingItemAdapter = this.adapter;
        if (settingItemAdapter.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_taken_date", true)) {
            // Show the one-time notice first; the dismiss listener continues from there.
            CheckDialog checkDialog = new CheckDialog(settingItemAdapter.activity);
            checkDialog.type = 3;
            checkDialog.setOnDismissListener(new TakenDateDismissListener(this));
            checkDialog.show();
        } else if (((PrintItem) settingItemAdapter.activity.printInfo.items.get(this.position)).takenDate == null || ((PrintItem) settingItemAdapter.activity.printInfo.items.get(this.position)).takenDate.equals("")) {
            new AppliedDialog(settingItemAdapter.activity, "선택하신 사진의 EXIF 정보에\n촬영일이 없어 입력할수 없습니다.", 1).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(settingItemAdapter.activity);
            builder.setTitle("촬영일 설정");
            // TakenDateItemClickListener is given this listener and uses its position and holder
            // to find the item and the row.
            builder.setItems(DateOptions.takenDateItems, new TakenDateItemClickListener(this));
            builder.create().show();
        }
    }
}
