/*
 * Handles the closing of a dialog shown from PrintSettingActivity, which it reaches through the
 * ExecutorPool owner's activity field. It picks a path by the type fixed at construction. Type 0
 * reads the flags left on a ConnectionResultDialog: turnedOff shows a message whose own dismiss
 * listener takes over, networkError only shows a toast, and hasResult either opens a
 * PrintItemDialog for the chosen item or goes to the order. A dialog with none of these flags goes
 * straight to the order. Every other type turns the stored face-check preference off and then
 * proceeds to the order.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class DialogResultDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Chooses the branch in onDismiss: 0 expects the dialog to be a ConnectionResultDialog, and
     * any other value takes the preference-clearing path without casting the dialog.
     */
    public final int type;

    public final ExecutorPool owner;

    public DialogResultDismissListener(ExecutorPool executorPool, int type) {
        this.type = type;
        this.owner = executorPool;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.type;
        ExecutorPool executorPool = this.owner;
        switch (i) {
            case 0:
                ConnectionResultDialog connectionResultDialog = (ConnectionResultDialog) dialogInterface;
                // The flags are tested in the order turnedOff, networkError, hasResult, so a
                // dialog with several flags set takes only the first matching branch.
                if (connectionResultDialog.turnedOff) {
                    MessageDialog messageDialog = new MessageDialog(executorPool.activity, "\uba54\uc778 \ud398\uc774\uc9c0\uc5d0\uc11c \uba54\ub274\ubc84\ud2bc\uc744 \ub204\ub974\uc2e0\ud6c4 \uc124\uc815/SNS\uba54\ub274\uc5d0\uc11c \ub2e4\uc2dc \ucf24\uc218 \uc788\uc2b5\ub2c8\ub2e4.");
                    // PrintSettingDismissListener type 0 stores the face check as off and proceeds
                    // to the order once this message closes.
                    messageDialog.setOnDismissListener(new PrintSettingDismissListener(this, 0));
                    messageDialog.show();
                    return;
                } else if (connectionResultDialog.networkError) {
                    Toast.makeText(executorPool.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                    return;
                } else if (connectionResultDialog.hasResult) {
                    // selectedIndex is stored on the activity before either action runs, because
                    // PrintItemDialog here, and PrintSettingDismissListener type 1 later, both
                    // read the item at that index.
                    executorPool.activity.selectedIndex = connectionResultDialog.selectedIndex;
                    int action = connectionResultDialog.action;
                    if (action == 1) {
                        PrintSettingActivity printSettingActivity = executorPool.activity;
                        PrintItemDialog printItemDialog = new PrintItemDialog(printSettingActivity, (PrintItem) printSettingActivity.printInfo.items.get(printSettingActivity.selectedIndex));
                        printItemDialog.setOnDismissListener(new PrintSettingDismissListener(this, 1));
                        printItemDialog.show();
                        return;
                    } else if (action == 2) {
                        PrintSettingActivity printSettingActivity2 = executorPool.activity;
                        printSettingActivity2.proceedToOrder(printSettingActivity2.printInfo);
                        return;
                    } else {
                        return;
                    }
                } else {
                    PrintSettingActivity printSettingActivity3 = executorPool.activity;
                    printSettingActivity3.proceedToOrder(printSettingActivity3.printInfo);
                    return;
                }
            default:
                // commit writes synchronously, so the false flag is saved before proceedToOrder
                // runs.
                SharedPreferences.Editor edit = executorPool.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                edit.putBoolean("photoprint_face_check", false);
                edit.commit();
                PrintSettingActivity printSettingActivity4 = executorPool.activity;
                printSettingActivity4.proceedToOrder(printSettingActivity4.printInfo);
                return;
        }
    }
}
