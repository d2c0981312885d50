/*
 * Handles the dialogs that CarefulSettingFaceDismissListener opens, reaching the setting activity
 * three levels up as host.host.host. Kind 0 saves photoprint_face_check as false in fenralix_photo
 * and proceeds to the order. Other kinds read a PrintItemDialog. If it is confirmed and finished,
 * the order proceeds; if confirmed but not finished, the current item's crop is marked confirmed
 * and a RefreshRunnable with kind 8 is posted to the UI thread. If it is cancelled,
 * CarefulPrintOption1Activity replaces the activity at currentIndex.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class CarefulSettingNestedDismissListener implements DialogInterface.OnDismissListener {
    // 0 = the "turned off" message was closed, otherwise = the print item dialog was closed
    public final int kind;
    public final CarefulSettingFaceDismissListener host;

    public CarefulSettingNestedDismissListener(CarefulSettingFaceDismissListener host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                SharedPreferences.Editor edit = this.host.host.host.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                edit.apply();
                this.host.host.host.proceedToOrder(this.host.host.host.printInfo);
                return;
            default:
                PrintItemDialog printItemDialog = (PrintItemDialog) dialogInterface;
                if (printItemDialog.confirmed) {
                    if (printItemDialog.finished) {
                        this.host.host.host.proceedToOrder(this.host.host.host.printInfo);
                    } else {
                        ((PrintItem) this.host.host.host.printInfo.items.get(this.host.host.host.currentIndex)).cropConfirmed = true;
                        this.host.host.host.runOnUiThread(new RefreshRunnable(this, 8));
                    }
                } else {
                    // A cancel carries the PrintInfo, the cart flag and the item index into the
                    // option screen, then finishes the setting screen with no transition
                    // animation.
                    Intent intent = new Intent(this.host.host.host, CarefulPrintOption1Activity.class);
                    intent.putExtra("PRINT_INFO", this.host.host.host.printInfo);
                    intent.putExtra("fromcart", this.host.host.host.fromCart);
                    intent.putExtra("curIndex", this.host.host.host.currentIndex);
                    this.host.host.host.startActivity(intent);
                    this.host.host.host.finish();
                    this.host.host.host.overridePendingTransition(0, 0);
                }
                return;
        }
    }
}
