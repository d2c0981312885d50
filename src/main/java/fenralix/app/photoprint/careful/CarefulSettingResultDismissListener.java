/*
 * Handles the follow-up dialogs that CarefulSettingActivityDismissHandler opens in its kind 6
 * flow, and reaches the setting activity as host.host. Kind 0 saves photoprint_face_check as false
 * in fenralix_photo and proceeds to the order. Other kinds read a PrintItemDialog and proceed,
 * mark the current crop as confirmed and refresh, or hand off to the option screen.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class CarefulSettingResultDismissListener implements DialogInterface.OnDismissListener {
    // 0 = the "turned off" message was closed, otherwise = the print item dialog was closed
    public final int kind;
    public final CarefulSettingActivityDismissHandler host;

    public CarefulSettingResultDismissListener(CarefulSettingActivityDismissHandler host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                SharedPreferences.Editor edit = this.host.host.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                edit.apply();
                this.host.host.proceedToOrder(this.host.host.printInfo);
                return;
            default:
                PrintItemDialog printItemDialog = (PrintItemDialog) dialogInterface;
                // Confirmed and finished proceeds with the whole PrintInfo. Confirmed but not
                // finished marks only the item at currentIndex and posts a RefreshRunnable with
                // kind 7.
                if (printItemDialog.confirmed) {
                    if (printItemDialog.finished) {
                        this.host.host.proceedToOrder(this.host.host.printInfo);
                    } else {
                        ((PrintItem) this.host.host.printInfo.items.get(this.host.host.currentIndex)).cropConfirmed = true;
                        this.host.host.runOnUiThread(new RefreshRunnable(this, 7));
                    }
                } else {
                    // A cancelled dialog opens CarefulPrintOption1Activity at currentIndex with
                    // the same PrintInfo and cart flag, then finishes this activity with no
                    // transition animation.
                    Intent intent = new Intent(this.host.host, CarefulPrintOption1Activity.class);
                    intent.putExtra("PRINT_INFO", this.host.host.printInfo);
                    intent.putExtra("fromcart", this.host.host.fromCart);
                    intent.putExtra("curIndex", this.host.host.currentIndex);
                    this.host.host.startActivity(intent);
                    this.host.host.finish();
                    this.host.host.overridePendingTransition(0, 0);
                }
                return;
        }
    }
}
