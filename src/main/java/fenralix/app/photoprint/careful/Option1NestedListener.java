/*
 * Handles the dialogs opened by Option1ResultListener's id 0 branch, two owners deep:
 * this.owner.owner is the Option1DialogListener whose activity holds printInfo and selectedIndex.
 * Id 0 clears the photoprint_face_check preference and proceeds to order. Other ids follow a
 * PrintItemDialog and have the same three outcomes as Option1FaceCheckListener, differing only in
 * the RefreshRunnable id.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class Option1NestedListener implements DialogInterface.OnDismissListener {
    public final int listenerId;
    public final Option1ResultListener owner;

    public Option1NestedListener(Option1ResultListener owner, int index) {
        this.listenerId = index;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.listenerId) {
            case 0: {
                SharedPreferences pref;
                Option1ResultListener option1ResultListener = this.owner;
                pref = option1ResultListener.owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                pref.edit().putBoolean("photoprint_face_check", false).apply();
                option1ResultListener.owner.activity.proceedToOrder(option1ResultListener.owner.activity.printInfo);
                return;
            }
            default: {
                PrintItemDialog itemDialog = (PrintItemDialog) dialogInterface;
                Option1DialogListener listener = this.owner.owner;
                // A confirmed, finished dialog orders at once. A confirmed, unfinished one marks
                // the crop and refreshes. A cancelled one switches the screen to that photo.
                if (itemDialog.confirmed) {
                    if (itemDialog.finished) {
                        listener.activity.proceedToOrder(listener.activity.printInfo);
                    } else {
                        ((PrintItem) listener.activity.printInfo.items.get(listener.activity.selectedIndex)).cropConfirmed = true;
                        // The marked photo is the one at selectedIndex, which
                        // Option1ResultListener set just before this item dialog was shown.
                        listener.activity.runOnUiThread(new RefreshRunnable(this, 2));
                    }
                } else {
                    CarefulPrintOption1Activity option1 = listener.activity;
                    // Makes the selected photo current and refreshes the views, then sends
                    // delayHandler message 0. Only after that is selectedIndex reset to -1,
                    // meaning no selection is pending.
                    option1.currentIndex = option1.selectedIndex;
                    option1.currentItem = (PrintItem) option1.printInfo.items.get(option1.currentIndex);
                    listener.activity.updateViews();
                    listener.activity.delayHandler.sendEmptyMessage(0);
                    listener.activity.selectedIndex = -1;
                }
                return;
            }
        }
    }
}
