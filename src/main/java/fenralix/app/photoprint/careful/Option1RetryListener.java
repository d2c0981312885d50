/*
 * Handles the dialogs opened by Option1DialogListener's id 1 branch. It matches
 * Option1FaceCheckListener step for step, except that its RefreshRunnable id is 1. Id 0 runs after
 * the turned-off message: it clears photoprint_face_check in the fenralix_photo preferences and
 * proceeds to order with the activity's printInfo. Any other id runs after a PrintItemDialog and
 * acts on its confirmed and finished flags.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class Option1RetryListener implements DialogInterface.OnDismissListener {
    public final int listenerId;
    public final Option1DialogListener owner;

    public Option1RetryListener(Option1DialogListener owner, int index) {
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
                // The value is stored before proceedToOrder, so the preference has already changed
                // when the order step runs.
                pref.edit().putBoolean("photoprint_face_check", false).apply();
                option1DialogListener.activity.proceedToOrder(option1DialogListener.activity.printInfo);
                return;
            }
            default: {
                PrintItemDialog itemDialog;
                Option1DialogListener option1DialogListener = this.owner;
                // confirmed with finished goes to ordering. confirmed alone marks cropConfirmed on
                // the photo at selectedIndex and posts a refresh. Not confirmed switches to the
                // selected photo.
                if (((PrintItemDialog) (itemDialog = (PrintItemDialog) dialogInterface)).confirmed) {
                    if (itemDialog.finished) {
                        option1DialogListener.activity.proceedToOrder(option1DialogListener.activity.printInfo);
                    } else {
                        ((PrintItem) option1DialogListener.activity.printInfo.items.get(option1DialogListener.activity.selectedIndex)).cropConfirmed = true;
                        option1DialogListener.activity.runOnUiThread(new RefreshRunnable(this, 1));
                    }
                } else {
                    // selectedIndex must still be a valid index into printInfo.items here, or the
                    // get below throws IndexOutOfBoundsException.
                    option1DialogListener.activity.currentIndex = option1DialogListener.activity.selectedIndex;
                    CarefulPrintOption1Activity option1 = option1DialogListener.activity;
                    option1.currentItem = (PrintItem) option1.printInfo.items.get(option1.currentIndex);
                    option1DialogListener.activity.updateViews();
                    option1DialogListener.activity.delayHandler.sendEmptyMessage(0);
                    // -1 marks that no photo is selected any more, now that the screen has moved
                    // to it.
                    option1DialogListener.activity.selectedIndex = -1;
                }
                return;
            }
        }
    }
}
