/*
 * Handles the dialogs opened by DialogResultDismissListener and reaches PrintSettingActivity
 * through owner.owner.activity. Type 0 follows the face-check message and continues to the order.
 * Any other type reads a PrintItemDialog. Confirmed and finished goes to the order. Confirmed
 * alone marks the selected item's crop as confirmed and refreshes it on the UI thread. Not
 * confirmed hands the PrintInfo through BitmapLruCache to PrintOption1Activity, opened at the
 * selected item.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PrintSettingDismissListener implements DialogInterface.OnDismissListener {
    public final int type;

    public final DialogResultDismissListener owner;

    public PrintSettingDismissListener(DialogResultDismissListener dialogResultDismissListener, int type) {
        this.type = type;
        this.owner = dialogResultDismissListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.type;
        ExecutorPool executorPool = this.owner.owner;
        switch (i) {
            case 0:
                // The face check was turned off: remember it and continue with the order.
                SharedPreferences.Editor edit = executorPool.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                edit.commit();
                PrintSettingActivity printSettingActivity = executorPool.activity;
                printSettingActivity.proceedToOrder(printSettingActivity.printInfo);
                return;
            default:
                PrintItemDialog printItemDialog = (PrintItemDialog) dialogInterface;
                // finished is checked only inside the confirmed branch, so an unconfirmed dialog
                // opens the editor whatever finished holds.
                if (printItemDialog.confirmed) {
                    if (printItemDialog.finished) {
                        PrintSettingActivity printSettingActivity2 = executorPool.activity;
                        printSettingActivity2.proceedToOrder(printSettingActivity2.printInfo);
                        return;
                    }
                    PrintSettingActivity printSettingActivity3 = executorPool.activity;
                    ((PrintItem) printSettingActivity3.printInfo.items.get(printSettingActivity3.selectedIndex)).cropConfirmed = true;
                    // PrintItemUpdateRunnable with code 8 runs on the UI thread after the flag is
                    // set, so it sees the confirmed crop.
                    executorPool.activity.runOnUiThread(new PrintItemUpdateRunnable(this, 8));
                    return;
                }
                // Open the selected photo in the option editor.
                Intent intent = new Intent(executorPool.activity, PrintOption1Activity.class);
                // The PrintInfo travels in the BitmapLruCache slot, which PrintOption1Activity
                // empties in onCreate; curIndex makes that activity open on the selected item.
                BitmapLruCache.getInstance().printInfo = executorPool.activity.printInfo;
                intent.putExtra("fromcart", executorPool.activity.fromCart);
                intent.putExtra("curIndex", executorPool.activity.selectedIndex);
                executorPool.activity.startActivity(intent);
                // PrintOption1Activity starts a new PrintSettingActivity when it leaves, so this
                // one is finished here.
                executorPool.activity.finish();
                executorPool.activity.overridePendingTransition(0, 0);
                return;
        }
    }
}
