/*
 * Handles the closing of each dialog of CarefulPrintSettingActivity, chosen by the kind passed to
 * the constructor. Kinds 0 and 6 and the default path run the face-check flow. They show a
 * message, a toast or a PrintItemDialog, or go straight to proceedToOrder, and attach follow-up
 * listeners that reach the activity through this handler's host. Kinds 1, 3 and 4 act only on a
 * confirmed ConfirmDialog. Kind 2 starts an AdvancedTask, and kind 5 opens the photo select screen
 * for the chosen size.
 */
package fenralix.app.photoprint.careful;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;
import app.dialog.SizeChoiceDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import fenralix.app.photoprint.advanced.AdvancedTask;

public final class CarefulSettingActivityDismissHandler implements DialogInterface.OnDismissListener {
    // selects which dialog of the setting screen this listener handles
    public final int kind;
    public final CarefulPrintSettingActivity host;

    public CarefulSettingActivityDismissHandler(CarefulPrintSettingActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                {
                    // Kinds 0 and 6 follow the same order of checks. They differ only in the
                    // follow-up listener, which is CarefulSettingDismissListener here and
                    // CarefulSettingResultDismissListener in kind 6, and in the message text.
                    ConnectionResultDialog connectionResultDialog = (ConnectionResultDialog) dialogInterface;
                    if (connectionResultDialog.turnedOff) {
                        MessageDialog messageDialog = new MessageDialog(this.host, "\uba54\uc778 \ud398\uc774\uc9c0\uc5d0\uc11c \uba54\ub274\ubc84\ud2bc\uc744 \ub204\ub974\uc2e0\ud6c4\n\uc124\uc815/SNS\uba54\ub274\uc5d0\uc11c \ub2e4\uc2dc \ucf24\uc218 \uc788\uc2b5\ub2c8\ub2e4.");
                        messageDialog.setOnDismissListener(new CarefulSettingDismissListener(this, 0));
                        messageDialog.show();
                    } else if (connectionResultDialog.networkError) {
                        Toast.makeText(this.host, "\ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud569\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                    } else if (connectionResultDialog.hasResult) {
                        // currentIndex must be set before the item lookup, because the
                        // PrintItemDialog is built from the item at that index and the follow-up
                        // listener reads the same index later.
                        this.host.currentIndex = connectionResultDialog.selectedIndex;
                        if (connectionResultDialog.action == 1) {
                            PrintItemDialog printItemDialog = new PrintItemDialog(this.host, (PrintItem) this.host.printInfo.items.get(this.host.currentIndex));
                            printItemDialog.setOnDismissListener(new CarefulSettingDismissListener(this, 1));
                            printItemDialog.show();
                        } else if (connectionResultDialog.action == 2) {
                            this.host.proceedToOrder(this.host.printInfo);
                        }
                    } else {
                        this.host.proceedToOrder(this.host.printInfo);
                    }
                    return;
                }
            case 1:
                // Kind 1 finishes the activity only on confirm; a cancelled dialog leaves the
                // screen as it is.
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    this.host.finish();
                }
                return;
            case 2:
                // Kind 2 runs the AdvancedTask with the argument 1 whatever the dialog's outcome,
                // because the dialog is not read.
                new AdvancedTask(this.host, 1).execute(new Void[0]);
                return;
            case 3:
                // Kinds 3 and 4 both go back on confirm, taking the same path as the back key.
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    this.host.onBackPressed();
                }
                return;
            case 4:
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    this.host.onBackPressed();
                }
                return;
            case 5:
                {
                    // A selectedSize of -1 means no size was picked, and nothing happens. Any
                    // other value is sent as PRINT_SIZE together with the current PrintInfo, the
                    // fromCart flag and addPhoto set to true, and the result returns to the
                    // activity under request code 30.
                    int i = ((SizeChoiceDialog) dialogInterface).selectedSize;
                    if (i != -1) {
                        boolean z = this.host.fromCart;
                        Intent intent = new Intent(this.host, CarefulPrintPhotoSelectActivity.class);
                        intent.putExtra("PRINT_INFO", this.host.printInfo);
                        intent.putExtra("PRINT_SIZE", i);
                        intent.putExtra("fromcart", z);
                        intent.putExtra("addPhoto", true);
                        this.host.startActivityForResult(intent, 30);
                        // Passing 0 for both animations turns off the transition between the
                        // screens.
                        this.host.overridePendingTransition(0, 0);
                    }
                    return;
                }
            case 6:
                {
                    ConnectionResultDialog connectionResultDialog2 = (ConnectionResultDialog) dialogInterface;
                    if (connectionResultDialog2.turnedOff) {
                        MessageDialog messageDialog2 = new MessageDialog(this.host, "\uba54\uc778 \ud398\uc774\uc9c0\uc5d0\uc11c \uba54\ub274\ubc84\ud2bc\uc744 \ub204\ub974\uc2e0\ud6c4 \uc124\uc815/SNS\uba54\ub274\uc5d0\uc11c \ub2e4\uc2dc \ucf24\uc218 \uc788\uc2b5\ub2c8\ub2e4.");
                        messageDialog2.setOnDismissListener(new CarefulSettingResultDismissListener(this, 0));
                        messageDialog2.show();
                    } else if (connectionResultDialog2.networkError) {
                        Toast.makeText(this.host, "\ub124\ud2b8\uc6cc\ud06c\uac00 \ubd88\uc548\uc815\ud569\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_LONG).show();
                    } else if (connectionResultDialog2.hasResult) {
                        this.host.currentIndex = connectionResultDialog2.selectedIndex;
                        if (connectionResultDialog2.action == 1) {
                            PrintItemDialog printItemDialog2 = new PrintItemDialog(this.host, (PrintItem) this.host.printInfo.items.get(this.host.currentIndex));
                            printItemDialog2.setOnDismissListener(new CarefulSettingResultDismissListener(this, 1));
                            printItemDialog2.show();
                        } else if (connectionResultDialog2.action == 2) {
                            this.host.proceedToOrder(this.host.printInfo);
                        }
                    } else {
                        this.host.proceedToOrder(this.host.printInfo);
                    }
                    return;
                }
            default:
                {
                    // The default kind marks the choice as answered on the shared PrintInfo before
                    // branching, so every branch carries the flag, including the plain proceed.
                    PrintInfo printInfo = this.host.printInfo;
                    printInfo.choiceAnswered = true;
                    ChoiceDialog2 choiceDialog2 = (ChoiceDialog2) dialogInterface;
                    // choseFirst opens a new ConnectionResultDialog whose outcome goes to
                    // CarefulSettingFaceDismissListener kind 0. turnedOff shows a message that is
                    // handled by kind 1. Otherwise the order proceeds at once.
                    if (choiceDialog2.choseFirst) {
                        ConnectionResultDialog connectionResultDialog3 = new ConnectionResultDialog(this.host, this.host.printInfo);
                        connectionResultDialog3.setOnDismissListener(new CarefulSettingFaceDismissListener(this, 0));
                        connectionResultDialog3.show();
                    } else if (choiceDialog2.turnedOff) {
                        MessageDialog messageDialog3 = new MessageDialog(this.host, "\uba54\uc778 \ud398\uc774\uc9c0\uc5d0\uc11c \uba54\ub274\ubc84\ud2bc\uc744 \ub204\ub974\uc2e0\ud6c4\n\uc124\uc815/SNS\uba54\ub274\uc5d0\uc11c \ub2e4\uc2dc \ucf24\uc218 \uc788\uc2b5\ub2c8\ub2e4.");
                        messageDialog3.setOnDismissListener(new CarefulSettingFaceDismissListener(this, 1));
                        messageDialog3.show();
                    } else {
                        this.host.proceedToOrder(printInfo);
                    }
                    return;
                }
        }
    }
}
