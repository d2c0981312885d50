/*
 * Handles the dialogs that PrintOptionDismissListener opens from a ConnectionResultDialog result
 * in its mode 3, and reaches PrintOption2Activity through that listener. Mode 0 is used for the
 * message shown after the check is turned off. It clears the photoprint_face_check preference with
 * a synchronous commit and then proceeds to the order. Any other mode is used for the
 * PrintItemDialog and acts on its confirmed and finished flags.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PrintOptionNestedDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 handles the closing message; any other value requires a PrintItemDialog, or the cast
     * throws.
     */
    public final int mode;
    public final PrintOptionDismissListener parentListener;

    public PrintOptionNestedDismissListener(PrintOptionDismissListener printOptionDismissListener, int mode) {
        this.mode = mode;
        this.parentListener = printOptionDismissListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                PrintOptionDismissListener printOptionDismissListener = this.parentListener;
                SharedPreferences.Editor edit = printOptionDismissListener.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                edit.commit();
                PrintOption2Activity printOption2Activity = printOptionDismissListener.activity;
                printOption2Activity.proceedToOrder(printOption2Activity.printInfo);
                break;
            default:
                PrintItemDialog printItemDialog = (PrintItemDialog) dialogInterface;
                boolean keepPhoto = printItemDialog.confirmed;
                PrintOptionDismissListener printOptionDismissListener2 = this.parentListener;
                PrintOption2Activity printOption2Activity2 = printOptionDismissListener2.activity;
                // keepPhoto with finished orders at once. keepPhoto alone marks the item at
                // currentIndex as crop-accepted and refreshes the UI.
                if (keepPhoto) {
                    if (printItemDialog.finished) {
                        printOption2Activity2.proceedToOrder(printOption2Activity2.printInfo);
                    } else {
                        ((PrintItem) printOption2Activity2.printInfo.items.get(printOption2Activity2.currentIndex)).cropConfirmed = true;
                        // The runnable holds this listener and mode 3, and it is posted only after
                        // cropConfirmed is already set on the item.
                        printOption2Activity2.runOnUiThread(new PrintItemUpdateRunnable(this, 3));
                    }
                } else {
                    // Declining sends the user back to PrintOption1Activity on the same photo.
                    // printInfo goes through the BitmapLruCache singleton, and fromcart and
                    // curIndex go as extras. This screen then finishes without a transition
                    // animation.
                    Intent intent = new Intent(printOption2Activity2, PrintOption1Activity.class);
                    BitmapLruCache.getInstance().printInfo = printOption2Activity2.printInfo;
                    intent.putExtra("fromcart", printOption2Activity2.fromCart);
                    intent.putExtra("curIndex", printOption2Activity2.currentIndex);
                    printOption2Activity2.startActivity(intent);
                    printOption2Activity2.finish();
                    printOption2Activity2.overridePendingTransition(0, 0);
                }
                break;
        }
    }
}
