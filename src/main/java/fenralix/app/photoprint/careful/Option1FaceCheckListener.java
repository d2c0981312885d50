/*
 * Handles the second-level dialogs that Option1DialogListener opens from its id 0 branch, reaching
 * the activity through the owner's activity field. Id 0 runs after the turned-off message: it
 * stores photoprint_face_check as false in the fenralix_photo preferences and goes to the order
 * step. Any other id runs after a PrintItemDialog and does one of three things: order, mark the
 * selected photo's crop as confirmed and post a RefreshRunnable to the UI thread, or move the
 * screen to the selected photo.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class Option1FaceCheckListener implements DialogInterface.OnDismissListener {
    public final int listenerId;
    public final Option1DialogListener owner;

    public Option1FaceCheckListener(Option1DialogListener owner, int index) {
        this.listenerId = index;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.listenerId) {
            case 0: {
                SharedPreferences pref;
                Option1DialogListener option1DialogListener = this.owner;
                pref = option1DialogListener.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                // apply() writes the flag asynchronously, so proceedToOrder does not wait for the
                // disk write.
                pref.edit().putBoolean("photoprint_face_check", false).apply();
                option1DialogListener.activity.proceedToOrder(option1DialogListener.activity.printInfo);
                return;
            }
            default: {
                PrintItemDialog itemDialog;
                Option1DialogListener option1DialogListener = this.owner;
                if (((PrintItemDialog) (itemDialog = (PrintItemDialog) dialogInterface)).confirmed) {
                    // finished takes priority: a confirmed, finished dialog goes to ordering
                    // without setting cropConfirmed.
                    if (itemDialog.finished) {
                        option1DialogListener.activity.proceedToOrder(option1DialogListener.activity.printInfo);
                    } else {
                        ((PrintItem) option1DialogListener.activity.printInfo.items.get(option1DialogListener.activity.selectedIndex)).cropConfirmed = true;
                        option1DialogListener.activity.runOnUiThread(new RefreshRunnable(this, 0));
                    }
                } else {
                    // currentIndex must be set before currentItem is looked up from it.
                    // selectedIndex is reset to -1 only at the end because the lines before it
                    // read it.
                    option1DialogListener.activity.currentIndex = option1DialogListener.activity.selectedIndex;
                    CarefulPrintOption1Activity option1 = option1DialogListener.activity;
                    option1.currentItem = (PrintItem) option1.printInfo.items.get(option1.currentIndex);
                    option1DialogListener.activity.updateViews();
                    option1DialogListener.activity.delayHandler.sendEmptyMessage(0);
                    option1DialogListener.activity.selectedIndex = -1;
                }
                return;
            }
        }
    }
}
