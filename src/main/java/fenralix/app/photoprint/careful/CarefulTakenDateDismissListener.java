/*
 * After the taken-date notice dialog closes, stores photoprint_taken_date as false if its check
 * box was ticked. It then offers the date display choice for the print item at the adapter
 * position. An item whose takenDate is null or empty only gets an AppliedDialog and no list.
 * Otherwise a list built from DateOptions.takenDateItems is shown, and the pick is handled by
 * CarefulDateItemClickListener.
 */
package fenralix.app.photoprint.careful;

import util.DateOptions;

import model.PrintItem;

import app.dialog.AppliedDialog;
import app.dialog.CheckDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class CarefulTakenDateDismissListener implements DialogInterface.OnDismissListener {
    public final ShootingDateClickListener adapter;

    public CarefulTakenDateDismissListener(ShootingDateClickListener shootingDateClickListener) {
        this.adapter = shootingDateClickListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The preference is written only when the box is ticked, and the checks below run either
        // way.
        if (((CheckDialog) dialogInterface).checked) {
            SharedPreferences.Editor edit = this.adapter.adapter.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
            edit.putBoolean("photoprint_taken_date", false);
            edit.apply();
        }
        // The null test comes first so that isEmpty is never called on a missing date. Either case
        // ends with the notice dialog and returns before the list is built.
        if (((PrintItem) this.adapter.adapter.activity.printInfo.items.get(this.adapter.position)).takenDate == null || ((PrintItem) this.adapter.adapter.activity.printInfo.items.get(this.adapter.position)).takenDate.isEmpty()) {
            new AppliedDialog(this.adapter.adapter.activity, "\uc120\ud0dd\ud558\uc2e0 \uc0ac\uc9c4\uc758 EXIF \uc815\ubcf4\uc5d0\n\ucd2c\uc601\uc77c\uc774 \uc5c6\uc5b4 \uc785\ub825\ud560\uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", 1).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.adapter.activity);
        builder.setTitle("\ucd2c\uc601\uc77c \uc124\uc815");
        builder.setItems(DateOptions.takenDateItems, new CarefulDateItemClickListener(this));
        builder.create().show();
    }
}
