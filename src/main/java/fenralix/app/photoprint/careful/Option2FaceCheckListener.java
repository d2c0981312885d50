/*
 * Handles the dialogs that Option2DialogListener opens from its id 3 branch, reaching the activity
 * through the owner's activity field. Id 0 runs after the turned-off message: it stores
 * photoprint_face_check as false in the fenralix_photo preferences and proceeds to order. Other
 * ids run after a PrintItemDialog. Confirmed and finished goes to ordering; confirmed alone marks
 * the selected photo's crop as confirmed and posts a RefreshRunnable; a cancel switches screens.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class Option2FaceCheckListener implements DialogInterface.OnDismissListener {
    public final int listenerId;
    public final Option2DialogListener owner;

    public Option2FaceCheckListener(Option2DialogListener owner, int index) {
        this.listenerId = index;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.listenerId) {
            case 0: {
                SharedPreferences pref;
                Option2DialogListener option2DialogListener = this.owner;
                pref = option2DialogListener.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                pref.edit().putBoolean("photoprint_face_check", false).apply();
                option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                return;
            }
            default: {
                PrintItemDialog itemDialog;
                Option2DialogListener option2DialogListener = this.owner;
                if (((PrintItemDialog) (itemDialog = (PrintItemDialog) dialogInterface)).confirmed) {
                    // finished is checked first, so a finished dialog orders without touching
                    // cropConfirmed.
                    if (itemDialog.finished) {
                        option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                    } else {
                        ((PrintItem) option2DialogListener.activity.printInfo.items.get(option2DialogListener.activity.selectedIndex)).cropConfirmed = true;
                        option2DialogListener.activity.runOnUiThread(new RefreshRunnable(this, 3));
                    }
                } else {
                    // Reopens the first option screen at the selected photo.
                    Intent i = new Intent(option2DialogListener.activity, CarefulPrintOption1Activity.class);
                    i.putExtra("PRINT_INFO", option2DialogListener.activity.printInfo);
                    i.putExtra("fromcart", option2DialogListener.activity.fromCart);
                    // The photo's position is passed as the curIndex extra, and selectedIndex is
                    // not reset here, unlike the cancel path of the Option1 listeners.
                    i.putExtra("curIndex", option2DialogListener.activity.selectedIndex);
                    option2DialogListener.activity.startActivity(i);
                    // This activity finishes right after starting the other one, and
                    // overridePendingTransition(0, 0) turns off the transition animation for the
                    // swap.
                    option2DialogListener.activity.finish();
                    option2DialogListener.activity.overridePendingTransition(0, 0);
                }
                return;
            }
        }
    }
}
