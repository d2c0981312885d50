/*
 * Edits the photos of a PrintInfo one at a time. currentIndex selects the entry of printInfo.items
 * held in currentItem. Each button in onClick changes a field of that item (copies, size, print
 * type, correction or date display) and then calls updateViews to redraw the counters and toggle
 * labels. The crop view gets the item's crop ratio, print type and date text, and it is given
 * cropHandler for its messages. Back and the two exit buttons start CarefulPrintSettingActivity
 * with the same PrintInfo and fromcart flag. Ordering and copy dialogs report their dismissal
 * through Option1DialogListener codes 0 to 3.
 */
package fenralix.app.photoprint.careful;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.ConnectionResultDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.MessageDialog;
import app.dialog.ConfirmDialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Locale;

import fenralix.app.photoprint.CropImageView;
import fenralix.app.photoprint.PhotoPrintBase;

import photo.PrintItemHelper;

import util.ItemCallback;
import util.FileUtil;

public class CarefulPrintOption1Activity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {
    /**
     * Read from the PRINT_INFO extra in onCreate and handed back under the same key whenever this
     * screen is left.
     */
    public PrintInfo printInfo;
    /**
     * Zero-based position of currentItem in printInfo.items. It starts at the curIndex extra, and
     * the previous and next buttons keep it within 0 to size minus 1.
     */
    public int currentIndex = 0;
    /** 얼굴 검사에서 걸린 사진의 순서 (없으면 -1). */
    public int selectedIndex = -1;

    /**
     * Always the entry at currentIndex, and edits are written straight into it, so they stay in
     * printInfo.items.
     */
    public PrintItem currentItem;
    public TextView countText;
    public TextView sizeText;
    public TextView pageText;
    public CropImageView cropView;

    public Boolean fromCart;
    public ChoiceDialog2 faceCheckDialog;

    public CarefulPrintOption1Activity() {
        super(2);
    }

    /**
     * Shows the ConnectionResultDialog from the next page; index is one-based, so
     * currentPage 0 is shown as page 1.
     */
    public static void showCopyCountDialog(CarefulPrintOption1Activity carefulPrintOptionActivity) {
        ConnectionResultDialog mSaveDialog = new ConnectionResultDialog(carefulPrintOptionActivity, carefulPrintOptionActivity.printInfo);
        // With selectedIndex at its default of -1 the dialog index is 0. A photo at position 2
        // gives 3.
        mSaveDialog.index = carefulPrintOptionActivity.selectedIndex + 1;
        // Code 0 separates this dismissal from codes 1 to 3, which onClick uses for the order and
        // copy-count dialogs.
        mSaveDialog.setOnDismissListener(new Option1DialogListener(carefulPrintOptionActivity, 0));
        mSaveDialog.show();
    }

    @Override
    public final void onProgress(int which) {
        // Requires faceCheckDialog to have been created by the order button, because the field is
        // null before that.
        faceCheckDialog.updateProgress(which);
    }

    public static void confirmPrintCount(CarefulPrintOption1Activity carefulPrintOptionActivity, int count) {
        // %,d groups digits by the default locale, so with comma grouping a count of 1200 is shown
        // as 1,200. The ItemDismissListener receives the raw count along with code 13.
        String str = String.format(Locale.getDefault(), "%,d장으로 변경하시겠습니까?", count);
        MessageDialog dialog = new MessageDialog(carefulPrintOptionActivity, str);
        dialog.setOnDismissListener(new listener.ItemDismissListener(
                carefulPrintOptionActivity, count,
                13));
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        // Returns by starting the settings screen again with the edited PrintInfo. finish then
        // removes this screen, and the zero transition suppresses the animation.
        Intent intent = new Intent(CarefulPrintOption1Activity.this, CarefulPrintSettingActivity.class);
        intent.putExtra("PRINT_INFO", printInfo);
        intent.putExtra("fromcart", fromCart);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        // Both of these ids leave the screen exactly the way onBackPressed does.
        if (view.getId() == 2131361972 || view.getId() == 2131362224) {
            Intent intent = new Intent(CarefulPrintOption1Activity.this, CarefulPrintSettingActivity.class);
            intent.putExtra("PRINT_INFO", printInfo);
            intent.putExtra("fromcart", fromCart);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else if (view.getId() == 2131362003) {
            // While ignoreNextClick is set, one click is swallowed and the flag is cleared, so the
            // click after it acts normally.
            if (ignoreNextClick) {
                ignoreNextClick = false;
                return;
            }
            int copies = currentItem.copies;
            // Copies never go below 1, so at 1 the minus click changes nothing.
            if (copies != 1) {
                currentItem.copies = copies - 1;
                updateViews();
            }
        } else if (view.getId() == 2131362004) {
            if (ignoreNextClick) {
                ignoreNextClick = false;
                return;
            }
            int copies = currentItem.copies;
            // Copies are capped at 9999. At 9998 one click gives 9999, and after that further
            // clicks are ignored.
            if (copies != 9999) {
                currentItem.copies = copies + 1;
                updateViews();
            }
        } else if (view.getId() == 2131362090) {
            int sizeIndex = currentItem.sizeIndex;
            // Size indexes run 0 to 9; a smaller size is applied without checking the image, a
            // larger one only after PrintItemHelper accepts it.
            if (sizeIndex != 0) {
                int newSize = sizeIndex - 1;
                currentItem.cropConfirmed = false;
                currentItem.sizeIndex = newSize;
                currentItem.cropWidth = FileUtil.getRatioWidth(newSize);
                currentItem.cropHeight = FileUtil.getRatioHeight(currentItem.sizeIndex);
                updateViews();
                cropView.setRatio(
                        currentItem.cropWidth,
                        currentItem.cropHeight);
            }
        } else if (view.getId() == 2131362091) {
            int sizeIndex = currentItem.sizeIndex;
            if (sizeIndex != 9) {
                int newSize = sizeIndex + 1;
                // Only a larger size is checked against the image's pixel dimensions. If
                // supportsSize refuses, the size stays as it is and the guide for the refused size
                // is shown.
                if (PrintItemHelper.supportsSize(currentItem.imageWidth, currentItem.imageHeight, newSize)) {
                    currentItem.cropConfirmed = false;
                    currentItem.sizeIndex = newSize;
                    currentItem.cropWidth = FileUtil.getRatioWidth(newSize);
                    currentItem.cropHeight = FileUtil.getRatioHeight(currentItem.sizeIndex);
                    updateViews();
                    cropView.setRatio(
                            currentItem.cropWidth,
                            currentItem.cropHeight);
                } else {
                    showMessage("사이즈를 조절할 수 없습니다.\n(".concat(FileUtil.getSizeGuide(newSize)));
                }
            }
        } else if (view.getId() == 2131362015) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CarefulPrintOption1Activity.this);
            // Because setCancelable is false, the dialog closes only through a button. Confirming
            // runs LoadJob with code 0, and cancelling uses CancelClickListener with code 15.
            builder.setMessage("사진을 삭제하시겠습니까?").setCancelable(false)
                    .setPositiveButton("확인", new LoadJob(this, 0))
                    .setNegativeButton("취소", new common.CancelClickListener(15));
            builder.create().show();
        } else if (view.getId() == 2131362044) {
            // Previous stops at index 0 and next stops at the last index. Each move reloads
            // currentItem, redraws the labels and sends message 0 to delayHandler immediately,
            // while onCreate sends that message after 50 ms.
            if (currentIndex != 0) {
                currentIndex--;
                currentItem = (PrintItem) printInfo.items.get(currentIndex);
                updateViews();
                delayHandler.sendEmptyMessage(0);
            }
        } else if (view.getId() == 2131362041) {
            if (currentIndex != printInfo.items.size() - 1) {
                currentIndex++;
                currentItem = (PrintItem) printInfo.items.get(currentIndex);
                updateViews();
                delayHandler.sendEmptyMessage(0);
            }
        } else if (view.getId() == 2131362170) {
            // printType toggles between 1 and 2, and any value other than 1 becomes 1. correction
            // below follows the same rule.
            if (currentItem.printType == 1) {
                currentItem.printType = 2;
            } else {
                currentItem.printType = 1;
            }
            updateViews();
            cropView.setPrintType(currentItem.printType);
        } else if (view.getId() == 2131361996) {
            if (currentItem.correction == 1) {
                currentItem.correction = 2;
            } else {
                currentItem.correction = 1;
            }
            updateViews();
        } else if (view.getId() == 2131362171) {
            // str ends up as the text the crop view should draw. It is takenDate when the date is
            // switched on and present. It is empty when the date is switched off, or when the item
            // has no date, in which case a toast is shown and the flag returns to 0.
            String str = "";
            if (currentItem.showTakenDate == 1) {
                currentItem.showTakenDate = 0;
            } else {
                currentItem.showTakenDate = 1;
                str = currentItem.takenDate;
                if (str == null || str.isEmpty()) {
                    showToast("사진에 촬영일 정보가 없습니다.");
                    currentItem.showTakenDate = 0;
                    str = "";
                }
            }
            CropImageView cropImageView = cropView;
            // The crop view is redrawn only when its date text actually changes. This relies on
            // cropView.takenDate never being null.
            if (!cropImageView.takenDate.equals(str)) {
                cropImageView.takenDate = str;
                cropImageView.invalidate();
            }
            updateViews();
        } else if (view.getId() == 2131362075) {
            // With the face check preference off (it defaults to on), printing starts at once;
            // otherwise hasFaces picks the result dialog, and the face check choice is kept in
            // faceCheckDialog for onProgress.
            if (!getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_face_check", true)) {
                proceedToOrder(printInfo);
            } else if (printInfo.choiceAnswered) {
                ConnectionResultDialog mSaveDialog = new ConnectionResultDialog(this, printInfo);
                mSaveDialog.setOnDismissListener(new Option1DialogListener(this, 1));
                mSaveDialog.show();
            } else {
                faceCheckDialog = new ChoiceDialog2(this);
                faceCheckDialog.setOnDismissListener(new Option1DialogListener(this, 2));
                faceCheckDialog.show();
            }
        } else if (view.getId() == 2131363086) {
            // The dialog starts from the current item's copy count, and its dismissal is reported
            // with code 3.
            ConfirmDialog2 dialog = new ConfirmDialog2(this, currentItem.copies);
            dialog.setOnDismissListener(new Option1DialogListener(this, 3));
            dialog.show();
        }
    }

    /**
     * Redraws every label from currentItem and currentIndex. In each toggle pair only the value 1
     * shows the first label. The page text is one-based, so index 0 of 5 items shows (1/5).
     */
    public final void updateViews() {
        countText.setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(currentItem.copies)}));
        sizeText.setText(FileUtil.getSizeName(currentItem.sizeIndex));
        pageText.setText(String.format(Locale.getDefault(), "(%d/%d)", new Object[]{Integer.valueOf(currentIndex + 1), Integer.valueOf(printInfo.items.size())}));
        if (currentItem.printType == 1) {
            findViewById(2131363571).setBackgroundResource(2131231612);
            ((TextView) findViewById(2131363572)).setText("인화지맞춤");
        } else {
            findViewById(2131363571).setBackgroundResource(2131231611);
            ((TextView) findViewById(2131363572)).setText("이미지맞춤");
        }
        if (currentItem.correction == 1) {
            findViewById(2131362308).setBackgroundResource(2131231592);
            ((TextView) findViewById(2131362309)).setText("밝게보정");
        } else {
            findViewById(2131362308).setBackgroundResource(2131231591);
            ((TextView) findViewById(2131362309)).setText("보정안함");
        }
        if (currentItem.showTakenDate == 1) {
            findViewById(2131362333).setBackgroundResource(2131231604);
            ((TextView) findViewById(2131362334)).setText("촬영일있음");
        } else {
            findViewById(2131362333).setBackgroundResource(2131231603);
            ((TextView) findViewById(2131362334)).setText("촬영일없음");
        }
        if (currentItem.border == 1) {
            findViewById(2131361937).setBackgroundResource(2131231589);
            ((TextView) findViewById(2131361938)).setText("테두리있음");
            return;
        }
        findViewById(2131361937).setBackgroundResource(2131231588);
        ((TextView) findViewById(2131361938)).setText("테두리없음");
    }

    /**
     * Built on the main looper with code 27. It receives message 0 after every page change, and 50
     * ms after onCreate.
     */
    public final fenralix.app.newcalendar.newcalendar_s8.RefreshHandler delayHandler = new fenralix.app.newcalendar.newcalendar_s8.RefreshHandler(this,
            Looper.getMainLooper(), 27);
    /**
     * Assigned to cropView.handler in onCreate. Its messages go to HandlerCallback with code 1.
     */
    public final Handler cropHandler = new Handler(new HandlerCallback(this, 1));
    public int touchCount = 0;
    public View lastView = null;
    public boolean ignoreNextClick = false;
    /**
     * A single instance is attached to both the minus and plus buttons in onCreate.
     */
    public final LongPressTouchListener longTouchListener = new LongPressTouchListener(this, 0);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131559098);
        // PRINT_INFO must be present, and curIndex, which defaults to 0, must index
        // printInfo.items, because both are used below without checks.
        printInfo = (PrintInfo) getIntent().getSerializableExtra("PRINT_INFO");
        fromCart = getIntent().getBooleanExtra("fromcart", false);
        currentIndex = getIntent().getIntExtra("curIndex", 0);
        View minusButton = (ImageButton) findViewById(2131362003);
        View plusButton = (ImageButton) findViewById(2131362004);
        countText = (TextView) findViewById(2131362412);
        pageText = (TextView) findViewById(2131364176);
        sizeText = (TextView) findViewById(2131364219);
        cropView = (CropImageView) findViewById(2131362327);
        findViewById(2131361972).setOnClickListener(this);
        findViewById(2131362075).setOnClickListener(this);
        findViewById(2131362090).setOnClickListener(this);
        findViewById(2131362091).setOnClickListener(this);
        findViewById(2131362224).setOnClickListener(this);
        findViewById(2131362015).setOnClickListener(this);
        findViewById(2131362044).setOnClickListener(this);
        findViewById(2131362041).setOnClickListener(this);
        findViewById(2131362170).setOnClickListener(this);
        findViewById(2131361996).setOnClickListener(this);
        findViewById(2131362171).setOnClickListener(this);
        findViewById(2131363086).setOnClickListener(this);
        // This button alone is handled by CarefulClickHandler with code 3 instead of by onClick.
        findViewById(2131361976).setOnClickListener(new CarefulClickHandler(this, 3));
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        // Only the two count buttons get the touch listener as well as the click handler.
        minusButton.setOnTouchListener(longTouchListener);
        plusButton.setOnTouchListener(longTouchListener);
        // currentItem must be set before updateViews, which reads it without a null check.
        currentItem = (PrintItem) printInfo.items.get(currentIndex);
        cropView.handler = cropHandler;
        updateViews();
        delayHandler.sendEmptyMessageDelayed(0, 50L);
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // Level 20: the UI went to the background; save edits when auto-save is on.
        if (i == 20 && getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
            // The field is read before showProgress, so the runnable gets that object even if
            // showProgress replaces printInfo.
            PrintInfo printInfo2 = printInfo;
            showProgress();
            // The runnable receives the PrintInfo captured above and code 1. runOnUiThread runs it
            // at once when called on the main thread, and otherwise posts it.
            runOnUiThread(new AutoSaveRunnable(this, printInfo2, 1));
        }
    }
}
