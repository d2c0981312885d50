/*
 * Handles the dialogs opened by CarefulOption2DismissListener, whose host field is the
 * Option2DialogListener that holds the activity. Id 0 stores photoprint_face_check as false and
 * proceeds to order, whatever dialog was dismissed. Other ids read a PrintItemDialog and have the
 * same outcomes as Option2FaceCheckListener, using RefreshRunnable id 4 where that class uses 3.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class Option2NestedListener implements DialogInterface.OnDismissListener {
    public final int listenerId;
    public final CarefulOption2DismissListener owner;

    public Option2NestedListener(CarefulOption2DismissListener owner, int index) {
        this.listenerId = index;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.listenerId) {
            case 0: {
                SharedPreferences pref;
                CarefulOption2DismissListener carefulOption2DismissListener = this.owner;
                pref = carefulOption2DismissListener.host.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                // apply() saves asynchronously, so ordering starts without waiting for the write
                // to reach disk.
                pref.edit().putBoolean("photoprint_face_check", false).apply();
                carefulOption2DismissListener.host.activity.proceedToOrder(carefulOption2DismissListener.host.activity.printInfo);
                return;
            }
            default: {
                PrintItemDialog itemDialog = (PrintItemDialog) dialogInterface;
                Option2DialogListener listener = this.owner.host;
                // A confirmed, finished dialog orders at once. A confirmed, unfinished one marks
                // the crop and refreshes. A cancelled one leaves this screen.
                if (itemDialog.confirmed) {
                    if (itemDialog.finished) {
                        listener.activity.proceedToOrder(listener.activity.printInfo);
                    } else {
                        ((PrintItem) listener.activity.printInfo.items.get(listener.activity.selectedIndex)).cropConfirmed = true;
                        // The photo marked is the one at the activity's selectedIndex, which must
                        // be a valid index into printInfo.items.
                        listener.activity.runOnUiThread(new RefreshRunnable(this, 4));
                    }
                } else {
                    // On cancel the flow moves to CarefulPrintOption1Activity, carrying printInfo,
                    // fromCart and selectedIndex. This activity then finishes with no transition
                    // animation.
                    Intent i = new Intent(listener.activity, CarefulPrintOption1Activity.class);
                    i.putExtra("PRINT_INFO", listener.activity.printInfo);
                    i.putExtra("fromcart", listener.activity.fromCart);
                    i.putExtra("curIndex", listener.activity.selectedIndex);
                    listener.activity.startActivity(i);
                    listener.activity.finish();
                    listener.activity.overridePendingTransition(0, 0);
                }
                return;
            }
        }
    }
}
