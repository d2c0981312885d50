/*
 * Runs when the CheckDialog opened for one row of the advanced settings list is closed. If the box
 * was ticked, it turns the photoprint_taken_date preference off. It then offers taken-date choices
 * for the photo at the row's position, or shows a notice when that photo has no taken date.
 */
package fenralix.app.photoprint.advanced;

import model.PrintItem;

import app.dialog.AppliedDialog;
import app.dialog.CheckDialog;

import util.DateOptions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class AdvancedDismissListener implements DialogInterface.OnDismissListener {
    public final AdvancedAdapterItem owner;

    public AdvancedDismissListener(AdvancedAdapterItem advancedAdapterItem) {
        this.owner = advancedAdapterItem;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        boolean doNotShowAgain = ((CheckDialog) dialogInterface).checked;
        AdvancedAdapterItem advancedAdapterItem = this.owner;
        AdvancedPrintSettingActivity.SettingItemAdapter settingItemAdapter = advancedAdapterItem.adapter;
        if (doNotShowAgain) {
            SharedPreferences.Editor edit = settingItemAdapter.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
            edit.putBoolean("photoprint_taken_date", false);
            // apply stores the change asynchronously, unlike the commit used by the print-option
            // listeners. Nothing here reads the value back right away.
            edit.apply();
        }
        ArrayList arrayList = settingItemAdapter.activity.printInfo.items;
        int position = advancedAdapterItem.position;
        // An empty string counts the same as null, so only photos with a real taken date get the
        // choice list, whose clicks go to DateTypeClickListener.
        if (((PrintItem) arrayList.get(position)).takenDate != null && !((PrintItem) settingItemAdapter.activity.printInfo.items.get(position)).takenDate.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(settingItemAdapter.activity);
            builder.setTitle("촬영일 설정");
            builder.setItems(DateOptions.takenDateItems, new DateTypeClickListener(this));
            builder.create().show();
            return;
        }
        new AppliedDialog(settingItemAdapter.activity, "선택하신 사진의 EXIF 정보에\n촬영일이 없어 입력할수 없습니다.", 1).show();
    }
}
