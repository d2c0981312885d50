/*
 * Routes the dismissal of each dialog shown by CarefulPrintOption1Activity to the next step of the
 * print flow, picking the behaviour by the id given at construction. Ids 0 and 1 read a
 * ConnectionResultDialog and then do one of four things: show a follow-up message or item dialog,
 * show a network toast, or hand printInfo to proceedToOrder. Id 2 reads a ChoiceDialog2 and can
 * open that connection result dialog. Any other id reads a ConfirmDialog2. Follow-up dialogs get
 * listeners that keep a reference to this object and reach the activity through its activity
 * field, so the activity's selectedIndex and printInfo are state shared along the whole chain.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog2;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

public final class Option1DialogListener implements DialogInterface.OnDismissListener {
    /**
     * Selects the branch in onDismiss. The cast in that branch must match the dialog this listener
     * was attached to, or a ClassCastException is thrown.
     */
    public final int listenerId;
    public final CarefulPrintOption1Activity activity;

    public Option1DialogListener(CarefulPrintOption1Activity activity, int index) {
        this.listenerId = index;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.listenerId) {
            case 0: {
                Dialog dialog;
                ConnectionResultDialog fitItemDialog = (ConnectionResultDialog) dialogInterface;
                // The checks run in a fixed order: turnedOff beats networkError, which beats
                // hasResult. A dialog with none of them set goes straight to the order step.
                if (fitItemDialog.turnedOff) {
                    dialog = new MessageDialog(this.activity, "메인 페이지에서 메뉴버튼을 누르신후 설정/SNS메뉴에서 다시 켤수 있습니다.");
                    dialog.setOnDismissListener(new Option1FaceCheckListener(this, 0));
                    dialog.show();
                } else if (fitItemDialog.networkError) {
                    Toast.makeText(this.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (fitItemDialog.hasResult) {
                    // Stored in the activity before the item dialog opens, because
                    // Option1FaceCheckListener later reads selectedIndex to mark or reopen the
                    // same photo.
                    this.activity.selectedIndex = fitItemDialog.selectedIndex;
                    // An action of 1 opens the photo's PrintItemDialog and 2 goes to ordering. Any
                    // other value with hasResult set ends the dismissal with no further step.
                    if (fitItemDialog.action == 1) {
                        dialog = new PrintItemDialog(this.activity, (PrintItem) this.activity.printInfo.items.get(this.activity.selectedIndex));
                        dialog.setOnDismissListener(new Option1FaceCheckListener(this, 1));
                        dialog.show();
                    } else if (fitItemDialog.action == 2) {
                        this.activity.proceedToOrder(this.activity.printInfo);
                    }
                } else {
                    this.activity.proceedToOrder(this.activity.printInfo);
                }
                return;
            }
            // Handled the same way as id 0, except that follow-up dialogs report to
            // Option1RetryListener and the message text carries a line break.
            case 1: {
                ConnectionResultDialog fitItemDialog = (ConnectionResultDialog) dialogInterface;
                if (fitItemDialog.turnedOff) {
                    MessageDialog d2 = new MessageDialog(this.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                    d2.setOnDismissListener(new Option1RetryListener(this, 0));
                    d2.show();
                } else if (fitItemDialog.networkError) {
                    Toast.makeText(this.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (fitItemDialog.hasResult) {
                    this.activity.selectedIndex = fitItemDialog.selectedIndex;
                    if (fitItemDialog.action == 1) {
                        Dialog d = new PrintItemDialog(this.activity, (PrintItem) this.activity.printInfo.items.get(this.activity.selectedIndex));
                        d.setOnDismissListener(new Option1RetryListener(this, 1));
                        d.show();
                    } else if (fitItemDialog.action == 2) {
                        this.activity.proceedToOrder(this.activity.printInfo);
                    }
                } else {
                    this.activity.proceedToOrder(this.activity.printInfo);
                }
                return;
            }
            case 2: {
                Dialog dialog;
                // Set before the dialog's answer is read, so the choice counts as answered
                // whichever way it ended.
                this.activity.printInfo.choiceAnswered = true;
                ChoiceDialog2 d2 = (ChoiceDialog2) dialogInterface;
                // choseFirst is checked before turnedOff, so a dialog with both set opens the
                // connection result dialog.
                if (d2.choseFirst) {
                    dialog = new ConnectionResultDialog(this.activity, this.activity.printInfo);
                    dialog.setOnDismissListener(new Option1ResultListener(this, 0));
                    dialog.show();
                } else if (d2.turnedOff) {
                    dialog = new MessageDialog(this.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                    dialog.setOnDismissListener(new Option1ResultListener(this, 1));
                    dialog.show();
                } else {
                    this.activity.proceedToOrder(this.activity.printInfo);
                }
                return;
            }
            default: {
                // Any id other than 0, 1 or 2 lands here. An unconfirmed dialog does nothing,
                // while a confirmed one passes its quantity to the activity's static
                // confirmPrintCount.
                ConfirmDialog2 d3 = (ConfirmDialog2) dialogInterface;
                if (d3.confirmed) {
                    CarefulPrintOption1Activity.confirmPrintCount(this.activity, d3.quantity);
                }
                return;
            }
        }
    }
}
