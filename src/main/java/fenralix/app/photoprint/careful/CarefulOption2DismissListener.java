/*
 * Reacts to dialogs closing on the option step and reaches the activity through
 * Option2DialogListener. Kind 0 reads a ConnectionResultDialog and takes exactly one path: it
 * shows a message, shows a toast, opens a PrintItemDialog or proceeds to the order. Any other kind
 * stores the face check as off in the fenralix_photo preferences and proceeds to the order.
 * Follow-up dialogs get an Option2NestedListener, with kind 0 for the message and kind 1 for the
 * item dialog.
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

public final class CarefulOption2DismissListener implements DialogInterface.OnDismissListener {
    // 0 = result of the face check dialog, otherwise = the "turned off" message was closed
    public final int kind;
    public final Option2DialogListener host;

    public CarefulOption2DismissListener(Option2DialogListener host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ConnectionResultDialog connectionResultDialog = (ConnectionResultDialog) dialogInterface;
                // The flags are tested in order, so turnedOff wins over networkError and
                // hasResult. A network error only shows the toast and does not proceed.
                if (connectionResultDialog.turnedOff) {
                    MessageDialog messageDialog = new MessageDialog(this.host.activity, "\uba54\uc778 \ud398\uc774\uc9c0\uc5d0\uc11c \uba54\ub274\ubc84\ud2bc\uc744 \ub204\ub974\uc2e0\ud6c4\n\uc124\uc815/SNS\uba54\ub274\uc5d0\uc11c \ub2e4\uc2dc \ucf24\uc218 \uc788\uc2b5\ub2c8\ub2e4.");
                    messageDialog.setOnDismissListener(new Option2NestedListener(this, 0));
                    messageDialog.show();
                } else if (connectionResultDialog.networkError) {
                    Toast.makeText(this.host.activity, "\ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud569\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                } else if (connectionResultDialog.hasResult) {
                    // This must be set before the item lookup below, because that lookup reads
                    // selectedIndex.
                    this.host.activity.selectedIndex = connectionResultDialog.selectedIndex;
                    // Action 1 opens the item dialog for the selected print item and action 2
                    // proceeds. A result with any other action does nothing further.
                    if (connectionResultDialog.action == 1) {
                        PrintItemDialog printItemDialog = new PrintItemDialog(this.host.activity, (PrintItem) this.host.activity.printInfo.items.get(this.host.activity.selectedIndex));
                        printItemDialog.setOnDismissListener(new Option2NestedListener(this, 1));
                        printItemDialog.show();
                    } else if (connectionResultDialog.action == 2) {
                        this.host.activity.proceedToOrder(this.host.activity.printInfo);
                    }
                } else {
                    this.host.activity.proceedToOrder(this.host.activity.printInfo);
                }
                return;
            default:
                // apply writes the preference asynchronously, so proceedToOrder does not wait for
                // the write.
                SharedPreferences.Editor edit = this.host.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                edit.apply();
                this.host.activity.proceedToOrder(this.host.activity.printInfo);
                return;
        }
    }
}
