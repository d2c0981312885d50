/*
 * Dismiss listener for the face-check dialogs opened from the all-options screen; it reaches
 * PrintOption2Activity through parentListener. In mode 0 it reads the ConnectionResultDialog
 * outcome. Turned off shows a notice on switching the check back on, a network error shows a
 * toast, a result moves to the chosen photo and then edits it or orders, and no result orders.
 * Mode 1, used after that notice, saves the check as off and then orders.
 */
package fenralix.app.photoprint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;
import model.PrintItem;

/**
 * 전체 옵션 화면에서 얼굴 검사를 고른 뒤의 창들. mode 0 은 검사 결과 창, 1 은 "검사 끄기" 안내 창.
 */
public final class MainDispatcher implements DialogInterface.OnDismissListener {
    public final int mode;
    public final PrintOptionDismissListener parentListener;

    public MainDispatcher(PrintOptionDismissListener parentListener, int mode) {
        this.mode = mode;
        this.parentListener = parentListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PrintOption2Activity activity = this.parentListener.activity;
        if (this.mode == 0) {
            ConnectionResultDialog resultDialog = (ConnectionResultDialog) dialogInterface;
            // The flags are checked in order, so turnedOff outranks networkError and hasResult;
            // after a network error the user stays on the screen without ordering.
            if (resultDialog.turnedOff) {
                MessageDialog messageDialog = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                messageDialog.setOnDismissListener(new PrintOptionDeepDismissListener(this, 0));
                messageDialog.show();
            } else if (resultDialog.networkError) {
                Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
            } else if (resultDialog.hasResult) {
                // The selected photo becomes current before the action runs, so a PrintItemDialog
                // opened next edits that item; actions other than 1 or 2 change only the index.
                activity.currentIndex = resultDialog.selectedIndex;
                if (resultDialog.action == 1) {
                    PrintItemDialog printItemDialog = new PrintItemDialog(activity, (PrintItem) activity.printInfo.items.get(activity.currentIndex));
                    printItemDialog.setOnDismissListener(new PrintOptionDeepDismissListener(this, 1));
                    printItemDialog.show();
                } else if (resultDialog.action == 2) {
                    activity.proceedToOrder(activity.printInfo);
                }
            } else {
                activity.proceedToOrder(activity.printInfo);
            }
            return;
        }
        // Any mode other than 0 reaches this point. commit writes at once, so checkFaces in
        // PhotoPrintBase skips the check starting with the next order.
        SharedPreferences.Editor edit = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
        edit.putBoolean("photoprint_face_check", false);
        edit.commit();
        activity.proceedToOrder(activity.printInfo);
    }
}
