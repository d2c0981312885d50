/*
 * Handles what follows the dialogs that Option1DialogListener opens from a ChoiceDialog2 (its id
 * 2). Id 0 reads the ConnectionResultDialog. A turned-off result shows a message whose dismissal
 * goes to Option1NestedListener id 0. A network error shows a long toast. A result with action 1
 * opens the selected photo's PrintItemDialog for Option1NestedListener id 1, and action 2 or no
 * result proceeds to order. Any other id runs after the turned-off message, turning off
 * photoprint_face_check and ordering.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class Option1ResultListener implements DialogInterface.OnDismissListener {
    public final int listenerId;
    public final Option1DialogListener owner;

    public Option1ResultListener(Option1DialogListener owner, int index) {
        this.listenerId = index;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.listenerId) {
            case 0: {
                Dialog dialog;
                ConnectionResultDialog fitItemDialog = (ConnectionResultDialog) dialogInterface;
                Option1DialogListener option1DialogListener = this.owner;
                // The order of checks is turnedOff, then networkError, then hasResult. With none
                // set, the flow moves to ordering.
                if (fitItemDialog.turnedOff) {
                    dialog = new MessageDialog(option1DialogListener.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                    dialog.setOnDismissListener(new Option1NestedListener(this, 0));
                    dialog.show();
                } else if (fitItemDialog.networkError) {
                    // The toast opens no new dialog, so the user stays on the current screen and
                    // can try again.
                    Toast.makeText(this.owner.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (fitItemDialog.hasResult) {
                    // Written to the shared activity field so that Option1NestedListener finds the
                    // same photo after the PrintItemDialog closes.
                    this.owner.activity.selectedIndex = fitItemDialog.selectedIndex;
                    if (fitItemDialog.action == 1) {
                        dialog = new PrintItemDialog(this.owner.activity, (PrintItem) this.owner.activity.printInfo.items.get(this.owner.activity.selectedIndex));
                        dialog.setOnDismissListener(new Option1NestedListener(this, 1));
                        dialog.show();
                    } else if (fitItemDialog.action == 2) {
                        option1DialogListener.activity.proceedToOrder(option1DialogListener.activity.printInfo);
                    }
                } else {
                    option1DialogListener.activity.proceedToOrder(option1DialogListener.activity.printInfo);
                }
                return;
            }
            default: {
                // This is the same preference change as Option1NestedListener id 0, reached
                // directly from Option1DialogListener's turned-off message without any connection
                // result dialog.
                SharedPreferences pref = this.owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                pref.edit().putBoolean("photoprint_face_check", false).apply();
                this.owner.activity.proceedToOrder(this.owner.activity.printInfo);
                return;
            }
        }
    }
}
