/*
 * Holds one pending value per option, -1 meaning unset, changed by taps and shown by refreshViews.
 * Applying goes through dialogs whose PrintOptionDismissListener type picks the next step: an
 * optional taken-date notice (0), then checkOptions asks about photos the chosen size refuses (6)
 * and about applying to all (2). Order runs checkFaces with listeners 3 and 4, and the face
 * results reopen from currentIndex + 1 with listener 7. The order arrives and leaves through
 * BitmapLruCache.getInstance().printInfo.
 */
package fenralix.app.photoprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.CheckDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog;
import app.dialog.ListOptionDialog;
import fenralix.app.R;
import model.PrintInfo;
import model.PrintItem;
import photo.PrintItemHelper;
import util.ItemCallback;

/**
 * 사진 전체 옵션: 고른 옵션(인화 방식, 매수, 인화지, 보정, 사이즈, 테두리, 촬영일)을 주문의 모든 사진에
 * 한꺼번에 적용한다 (PrintOptionDismissListener 2). -1 (매수는 0 이하) 은 "고르지 않음".
 * 주문은 BitmapLruCache.getInstance().printInfo 로 넘겨받는다.
 */
public class PrintOption2Activity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {
    public PrintInfo printInfo;
    public Boolean fromCart;
    /**
     * Photo the face-check results have reached; showFaceCheckDialog resumes after it.
     */
    public int currentIndex = 0;
    /**
     * Set by the order button through checkFaces; onProgress forwards progress to it.
     */
    public ChoiceDialog2 faceCheckDialog;
    public int printType = -1;
    public int copies = -1;
    public int paperType;
    public int correction;
    public int sizeIndex = -1;
    public int border = -1;
    public int dateFlag = -1;
    /** 일부 사진이 받지 못하는 사이즈를 그대로 적용하기로 했음. */
    public boolean sizeConfirmed;

    public PrintOption2Activity() {
        super(0);
    }

    /** 얼굴 검사 결과 창을 지금 사진 다음부터 다시 연다. */
    public static void showFaceCheckDialog(PrintOption2Activity activity) {
        // currentIndex + 1 skips the photo just handled.
        activity.showFaceResults(activity.printInfo, activity.currentIndex + 1, new PrintOptionDismissListener(activity, 7));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_print_option2);
        this.printInfo = BitmapLruCache.getInstance().printInfo;
        // Cleared after reading, so the cache holds the order only between leaving one screen and
        // opening the next.
        BitmapLruCache.getInstance().printInfo = null;
        this.fromCart = getIntent().getBooleanExtra("fromcart", false);
        // 인화지와 보정은 그대로 모든 사진에 쓰이므로 주문의 값에서 시작한다.
        this.paperType = this.printInfo.paperType >= 0 ? this.printInfo.paperType : 0;
        // A negative paper type becomes 0 and a correction of 0 or less becomes 2, which
        // refreshViews shows as glossy and no correction.
        this.correction = this.printInfo.correction > 0 ? this.printInfo.correction : 2;
        listenTo(R.id.option2_back, R.id.option2_type, R.id.option2_copies_minus, R.id.option2_copies_plus, R.id.option2_paper,
                R.id.option2_correction, R.id.option2_size, R.id.option2_border, R.id.option2_date, R.id.option2_apply, R.id.option2_order);
        refreshViews();
    }

    public void refreshViews() {
        ((TextView) findViewById(R.id.option2_type)).setText(this.printType == -1 ? "인화방식 선택안함" : this.printType == 1 ? "인화지맞춤" : "이미지맞춤");
        ((TextView) findViewById(R.id.option2_copies_text)).setText(this.copies > 0 ? String.valueOf(this.copies) : "-");
        ((TextView) findViewById(R.id.option2_paper)).setText(this.paperType == 1 ? "무광" : "유광");
        ((TextView) findViewById(R.id.option2_correction)).setText(this.correction == 1 ? "밝게보정" : "보정안함");
        ((TextView) findViewById(R.id.option2_border)).setText(this.border == -1 ? "테두리 선택안함" : this.border == 1 ? "테두리있음" : "테두리없음");
        updateDateOption();
    }

    /** 촬영일 선택 표시. */
    public void updateDateOption() {
        ((TextView) findViewById(R.id.option2_date)).setText(this.dateFlag == -1 ? "촬영일 선택안함" : this.dateFlag == 1 ? "촬영일있음" : "촬영일없음");
    }

    /**
     * "전체 적용" 전 검사: 고른 사이즈를 받지 못하는 사진이 있으면 먼저 묻고 (PrintOptionDismissListener 6),
     * 그다음 전체 적용을 묻는다 (2).
     */
    public void checkOptions() {
        // Counting runs only when a size was chosen and has not yet been confirmed.
        if (this.sizeIndex > -1 && !this.sizeConfirmed) {
            int refused = 0;
            for (PrintItem item : this.printInfo.items) {
                if (!PrintItemHelper.supportsSize(item.imageWidth, item.imageHeight, this.sizeIndex)) {
                    refused++;
                }
            }
            if (refused > 0) {
                // Set before the dialog shows, so the next checkOptions call skips the count and
                // goes straight to the apply-all question; choosing a size again clears it.
                this.sizeConfirmed = true;
                // With 10 photos of which 3 have an image size that does not support sizeIndex,
                // refused is 3 and the message names 3 photos.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, "해상도가 낮은 사진 " + refused + "장은 선택하신 사이즈로 바뀌지 않습니다.\n계속하시겠습니까?", "예", "아니오");
                confirmDialog.setOnDismissListener(new PrintOptionDismissListener(this, 6));
                confirmDialog.show();
                return;
            }
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "선택하신 옵션을 사진 전체에 적용하시겠습니까?", "예", "아니오");
        confirmDialog.setOnDismissListener(new PrintOptionDismissListener(this, 2));
        confirmDialog.show();
    }

    @Override
    public void onProgress(int i) {
        this.faceCheckDialog.updateProgress(i);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, PrintSettingActivity.class);
        BitmapLruCache.getInstance().printInfo = this.printInfo;
        intent.putExtra("fromcart", this.fromCart);
        leave(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.option2_back) {
            onBackPressed();
        } else if (id == R.id.option2_type) {
            // -1 goes to 1, then 1 and 2 alternate; once chosen it never returns to unset. border
            // and paperType toggle the same way between 1 and 0.
            this.printType = this.printType == 1 ? 2 : 1;
        } else if (id == R.id.option2_copies_minus) {
            // From unset (-1) or 1 this gives 1, so copies never drop below 1.
            this.copies = Math.max(1, this.copies - 1);
        } else if (id == R.id.option2_copies_plus) {
            // Unset jumps to 1; the count is capped at 9999.
            this.copies = this.copies < 1 ? 1 : Math.min(9999, this.copies + 1);
        } else if (id == R.id.option2_paper) {
            this.paperType = this.paperType == 1 ? 0 : 1;
        } else if (id == R.id.option2_correction) {
            this.correction = this.correction == 1 ? 2 : 1;
        } else if (id == R.id.option2_border) {
            this.border = this.border == 1 ? 0 : 1;
        } else if (id == R.id.option2_size) {
            // A new size means the refused-photo question must be asked again.
            this.sizeConfirmed = false;
            ListOptionDialog listOptionDialog = new ListOptionDialog(this);
            listOptionDialog.setOnDismissListener(new PrintOptionDismissListener(this, 5));
            listOptionDialog.show();
            // Returns before refreshViews; the dialog's listener type 5 takes over.
            return;
        } else if (id == R.id.option2_date) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, "사진에 촬영일을 넣으시겠습니까?", "예", "아니오");
            confirmDialog.setOnDismissListener(new PrintOptionDismissListener(this, 1));
            confirmDialog.show();
            return;
        } else if (id == R.id.option2_apply) {
            // 촬영일을 고른 경우 처음 한 번은 촬영일 안내를 먼저 보인다.
            if (this.dateFlag > -1 && getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_taken_date", true)) {
                CheckDialog checkDialog = new CheckDialog(this);
                checkDialog.type = 3;
                checkDialog.setOnDismissListener(new PrintOptionDismissListener(this, 0));
                checkDialog.show();
            } else {
                checkOptions();
            }
            return;
        } else if (id == R.id.option2_order) {
            // The previous dialog is passed in and the result kept so onProgress can update it.
            this.faceCheckDialog = checkFaces(this.printInfo, this.faceCheckDialog, new PrintOptionDismissListener(this, 3), new PrintOptionDismissListener(this, 4));
            return;
        }
        // Only the toggle branches reach this redraw.
        refreshViews();
    }
}
