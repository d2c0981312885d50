/*
 * Shared base for the photo print screens. proceedToOrder stamps the order with this screen's
 * flow, saves it through DatabaseHelper and moves to the cart. checkFaces decides between ordering
 * directly, reopening the face-check results, or asking first, based on a saved preference and the
 * order's choiceAnswered flag. The class also holds a progress dialog built on first use and a
 * toast helper.
 */
package fenralix.app.photoprint;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.dialog.ChoiceDialog2;
import app.dialog.ConnectionResultDialog;
import db.DatabaseHelper;
import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import model.PrintInfo;

/**
 * 사진 인화 화면들의 기본 Activity. flow 는 주문 흐름 (0 일반, 1 고급, 2 꼼꼼).
 */
public class PhotoPrintBase extends BaseActivity {
    /**
     * Set by the subclass constructor and copied into every order saved here.
     */
    public final int flow;
    /** 저장 중 표시. */
    public Dialog progressDialog;
    /** 지금 목록을 준비하는 작업 (task.LoadTask). 진행 창이 닫히면 취소된다. */
    public AsyncTask loadTask;

    public PhotoPrintBase(int flow) {
        this.flow = flow;
    }

    /** 주문을 주문 저장소에 저장하고 장바구니를 연다. */
    public void proceedToOrder(PrintInfo printInfo) {
        printInfo.flow = this.flow;
        DatabaseHelper db = new DatabaseHelper(this);
        // open, updateInfo and close run in that order on the calling thread before the screen
        // moves to the cart.
        db.open();
        db.updateInfo(printInfo, null);
        db.close();
        leave(new Intent(this, CartActivity.class));
    }

    /**
     * 주문 단추의 얼굴 검사. 설정이 꺼져 있으면 바로 proceedToOrder, 선택 창에 이미 답한 주문은 검사 결과 창
     * (ConnectionResultDialog, answered)을, 아니면 선택 창(ChoiceDialog2, ask)을 띄운다. 띄운 선택 창을,
     * 띄우지 않았으면 current 를 돌려준다.
     */
    public ChoiceDialog2 checkFaces(PrintInfo printInfo, ChoiceDialog2 current, DialogInterface.OnDismissListener answered, DialogInterface.OnDismissListener ask) {
        // The preference defaults to true, so the check runs until something stores false, as
        // MainDispatcher mode 1 does.
        if (!getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_face_check", true)) {
            proceedToOrder(printInfo);
        } else if (printInfo.choiceAnswered) {
            showFaceResults(printInfo, 0, answered);
        } else {
            current = new ChoiceDialog2(this);
            current.setOnDismissListener(ask);
            current.show();
        }
        // current comes back unchanged when no question dialog was shown, so a caller can keep its
        // reference by assigning the result back.
        return current;
    }

    /** 얼굴 검사 결과 창(ConnectionResultDialog)을 printInfo 의 from 번째 사진부터 연다. */
    public void showFaceResults(PrintInfo printInfo, int from, DialogInterface.OnDismissListener listener) {
        ConnectionResultDialog resultDialog = new ConnectionResultDialog(this, printInfo);
        resultDialog.selectedIndex = from;
        resultDialog.setOnDismissListener(listener);
        resultDialog.show();
    }

    /** 이 화면(View.OnClickListener)이 ids 의 뷰를 누르는 것을 받는다. */
    protected void listenTo(int... ids) {
        for (int id : ids) {
            // The cast throws ClassCastException if the subclass does not implement
            // View.OnClickListener.
            findViewById(id).setOnClickListener((View.OnClickListener) this);
        }
    }

    public void showProgress() {
        // The dialog is built once and reused; back cannot cancel it, so hideProgress must be
        // called to close it.
        if (this.progressDialog == null) {
            this.progressDialog = new Dialog(this);
            this.progressDialog.setContentView(new ProgressBar(this));
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when the dialog was never built or is already hidden.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
