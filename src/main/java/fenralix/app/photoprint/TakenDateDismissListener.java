/*
 * Continues the taken-date flow after the CheckDialog from TakenDateClickListener closes. If the
 * box was ticked, photoprint_taken_date is saved as false, so later clicks skip this dialog. It
 * then does what the click listener's other branches do: a notice for a photo with no taken date,
 * or the choice list, here answered by TakenDateChoiceClickListener.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.AppliedDialog;
import app.dialog.CheckDialog;
import util.DateOptions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class TakenDateDismissListener implements DialogInterface.OnDismissListener {

    public final TakenDateClickListener clickListener;

    public TakenDateDismissListener(TakenDateClickListener takenDateClickListener) {
        this.clickListener = takenDateClickListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Closing without ticking still goes on to the choice; only the stored preference differs.
        if (((CheckDialog) dialogInterface).checked) {
            SharedPreferences.Editor edit = this.clickListener.adapter.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
            edit.putBoolean("photoprint_taken_date", false);
            // commit writes synchronously, so the next click already reads the preference as off.
            edit.commit();
        }
        TakenDateClickListener takenDateClickListener = this.clickListener;
        // A null or empty takenDate ends the flow with the notice and no list.
        if (((PrintItem) takenDateClickListener.adapter.activity.printInfo.items.get(takenDateClickListener.position)).takenDate == null || ((PrintItem) this.clickListener.adapter.activity.printInfo.items.get(this.clickListener.position)).takenDate.equals("")) {
            new AppliedDialog(this.clickListener.adapter.activity, "선택하신 사진의 EXIF 정보에\n촬영일이 없어 입력할수 없습니다.", 1).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.clickListener.adapter.activity);
        builder.setTitle("촬영일 설정");
        builder.setItems(DateOptions.takenDateItems, new TakenDateChoiceClickListener(this));
        builder.create().show();
    }
}
