/*
 * Handles the closing of dialogs opened through a MainDispatcher, and reaches the print-option
 * screen through MainDispatcher.parentListener and its activity. Mode 0 turns off the
 * photoprint_face_check preference and then continues to the order with the screen's printInfo.
 * Any other mode expects a PrintItemDialog and reads its confirmed and finished flags. Depending
 * on them it places the order, marks the current photo's crop as accepted and refreshes, or
 * reopens PrintOption1Activity on the same photo. The logic matches
 * PrintOptionNestedDismissListener except for the extra hop and the runnable's mode.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PrintOptionDeepDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Chooses the branch in onDismiss: 0 turns off the preference and orders, and any other value
     * handles a PrintItemDialog.
     */
    public final int mode;
    public final MainDispatcher parentListener;

    public PrintOptionDeepDismissListener(MainDispatcher mainDispatcher, int mode) {
        this.mode = mode;
        this.parentListener = mainDispatcher;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                MainDispatcher mainDispatcher = this.parentListener;
                SharedPreferences.Editor edit = mainDispatcher.parentListener.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                // commit writes synchronously, so the cleared flag is stored before proceedToOrder
                // runs.
                edit.commit();
                PrintOptionDismissListener printOptionDismissListener = mainDispatcher.parentListener;
                PrintOption2Activity printOption2Activity = printOptionDismissListener.activity;
                printOption2Activity.proceedToOrder(printOption2Activity.printInfo);
                break;
            default:
                // A ClassCastException is thrown if a non-zero mode is attached to any other
                // dialog type.
                PrintItemDialog printItemDialog = (PrintItemDialog) dialogInterface;
                boolean keepPhoto = printItemDialog.confirmed;
                PrintOptionDismissListener printOptionDismissListener2 = this.parentListener.parentListener;
                if (keepPhoto) {
                    if (printItemDialog.finished) {
                        PrintOption2Activity printOption2Activity2 = printOptionDismissListener2.activity;
                        printOption2Activity2.proceedToOrder(printOption2Activity2.printInfo);
                    } else {
                        // Accepting without finishing only flags the photo at currentIndex. A
                        // PrintItemUpdateRunnable that holds this listener and mode 4 is then
                        // posted to the UI thread.
                        PrintOption2Activity printOption2Activity3 = printOptionDismissListener2.activity;
                        ((PrintItem) printOption2Activity3.printInfo.items.get(printOption2Activity3.currentIndex)).cropConfirmed = true;
                        printOptionDismissListener2.activity.runOnUiThread(new PrintItemUpdateRunnable(this, 4));
                    }
                } else {
                    Intent intent = new Intent(printOptionDismissListener2.activity, PrintOption1Activity.class);
                    BitmapLruCache cache = BitmapLruCache.getInstance();
                    PrintOption2Activity printOption2Activity4 = printOptionDismissListener2.activity;
                    // printInfo is handed over through the BitmapLruCache singleton rather than as
                    // an extra. fromcart and curIndex travel in the intent so the next screen
                    // opens on the same photo.
                    cache.printInfo = printOption2Activity4.printInfo;
                    intent.putExtra("fromcart", printOption2Activity4.fromCart);
                    intent.putExtra("curIndex", printOptionDismissListener2.activity.currentIndex);
                    printOptionDismissListener2.activity.startActivity(intent);
                    printOptionDismissListener2.activity.finish();
                    // Zero enter and exit animations after finish make the switch of screens
                    // appear instant.
                    printOptionDismissListener2.activity.overridePendingTransition(0, 0);
                }
                break;
        }
    }
}
