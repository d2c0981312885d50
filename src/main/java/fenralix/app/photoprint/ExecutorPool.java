/*
 * Dismiss listener for the face-check question on the settings list. It first marks the order as
 * answered, then acts on the ChoiceDialog2 result. The first choice opens the check results,
 * turning the check off shows how to switch it back on, and any other outcome goes straight to
 * proceedToOrder. Both follow-up dialogs report back through a DialogResultDismissListener that
 * holds this instance.
 */
package fenralix.app.photoprint;

import android.content.DialogInterface;

import app.dialog.ChoiceDialog2;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;

/**
 * 설정 목록 화면(PrintSettingActivity)의 얼굴 검사 창들을 잇는 리스너. 검사할지 묻는 ChoiceDialog2 가
 * 닫히면 검사 결과 창이나 "검사 끄기" 안내 창을 DialogResultDismissListener 와 함께 연다.
 * 이미 답한 주문에서 바로 연 검사 결과 창은 DialogResultDismissListener(new ExecutorPool(.., 0), 0) 이 받는다.
 */
public final class ExecutorPool implements DialogInterface.OnDismissListener {
    public final PrintSettingActivity activity;
    /** 0 = 설정 목록의 주문 버튼에서 연 창. */
    public final int type;

    public ExecutorPool(PrintSettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // 어느 쪽을 고르든 다음 주문부터는 묻지 않는다.
        this.activity.printInfo.choiceAnswered = true;
        ChoiceDialog2 choiceDialog2 = (ChoiceDialog2) dialogInterface;
        if (choiceDialog2.choseFirst) {
            ConnectionResultDialog connectionResultDialog = new ConnectionResultDialog(this.activity, this.activity.printInfo);
            // Listener type 0 handles the results dialog and type 1 the turned-off notice.
            // choseFirst is tested before turnedOff, so it wins when both are set.
            connectionResultDialog.setOnDismissListener(new DialogResultDismissListener(this, 0));
            connectionResultDialog.show();
        } else if (choiceDialog2.turnedOff) {
            MessageDialog messageDialog = new MessageDialog(this.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
            messageDialog.setOnDismissListener(new DialogResultDismissListener(this, 1));
            messageDialog.show();
        } else {
            this.activity.proceedToOrder(this.activity.printInfo);
        }
    }
}
