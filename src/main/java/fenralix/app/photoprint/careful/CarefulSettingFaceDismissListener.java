/*
 * Handles the dialogs opened from the choice path of CarefulSettingActivityDismissHandler. Kind 0
 * reads the face check ConnectionResultDialog, and any other kind handles the closing of the
 * message shown when the check was turned off. The result path checks turnedOff, networkError and
 * hasResult in that order, then shows a message, a toast or a PrintItemDialog, or proceeds to the
 * order. Follow-up dialogs get a CarefulSettingNestedDismissListener with kind 0 or 1, which
 * reaches the activity through this listener's host.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class CarefulSettingFaceDismissListener implements DialogInterface.OnDismissListener {
    // 0 = result of the face check dialog, otherwise = the "turned off" message was closed
    public final int kind;
    public final CarefulSettingActivityDismissHandler host;

    public CarefulSettingFaceDismissListener(CarefulSettingActivityDismissHandler host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ConnectionResultDialog connectionResultDialog = (ConnectionResultDialog) dialogInterface;
                if (connectionResultDialog.turnedOff) {
                    MessageDialog messageDialog = new MessageDialog(this.host.host, "\uba54\uc778 \ud398\uc774\uc9c0\uc5d0\uc11c \uba54\ub274\ubc84\ud2bc\uc744 \ub204\ub974\uc2e0\ud6c4 \uc124\uc815/SNS\uba54\ub274\uc5d0\uc11c \ub2e4\uc2dc \ucf24\uc218 \uc788\uc2b5\ub2c8\ub2e4.");
                    messageDialog.setOnDismissListener(new CarefulSettingNestedDismissListener(this, 0));
                    messageDialog.show();
                } else if (connectionResultDialog.networkError) {
                    Toast.makeText(this.host.host, "\ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud569\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                } else if (connectionResultDialog.hasResult) {
                    // selectedIndex is stored on the activity first, because both the dialog built
                    // next and the nested listener read the item at currentIndex.
                    this.host.host.currentIndex = connectionResultDialog.selectedIndex;
                    if (connectionResultDialog.action == 1) {
                        PrintItemDialog printItemDialog = new PrintItemDialog(this.host.host, (PrintItem) this.host.host.printInfo.items.get(this.host.host.currentIndex));
                        printItemDialog.setOnDismissListener(new CarefulSettingNestedDismissListener(this, 1));
                        printItemDialog.show();
                    } else if (connectionResultDialog.action == 2) {
                        this.host.host.proceedToOrder(this.host.host.printInfo);
                    }
                } else {
                    this.host.host.proceedToOrder(this.host.host.printInfo);
                }
                return;
            default:
                // Other kinds write the face check as off and then proceed. Because apply is
                // asynchronous, the order step may start before the write reaches storage.
                SharedPreferences.Editor edit = this.host.host.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                edit.apply();
                this.host.host.proceedToOrder(this.host.host.printInfo);
                return;
        }
    }
}
