/*
 * Lets the user adjust print options one photo at a time: copies, size, fit type, brightness
 * correction, taken-date stamp and border, along with delete and moving between photos. onCreate
 * loads printInfo and the starting index from the intent, and currentItem follows the PrintItem at
 * currentIndex. Each control edits that item in place and then calls updateOptionViews to redraw
 * the labels. Size, type and date changes are also pushed to the CropImageView, and each photo
 * switch posts message 0 to refreshHandler. Back and settings pass the edited printInfo to
 * AdvancedPrintSettingActivity, while the order button goes through dialogs handled by
 * PrintOption1DialogListener.
 */
package fenralix.app.photoprint.advanced;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.ChoiceDialog2;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.ConfirmDialog2;

import listener.ItemDismissListener;

import common.CancelClickListener;

import util.FileUtil;
import util.ItemCallback;

import photo.PrintItemHelper;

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

import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.RefreshHandler;
import fenralix.app.photoprint.CropImageView;
import fenralix.app.photoprint.PhotoPrintBase;
import fenralix.app.photoprint.careful.AutoSaveRunnable;

public class AdvancedPrintOption1Activity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {
    /**
     * Assigned only when the order button opens the choice dialog.
     */
    public ChoiceDialog2 choiceDialog;
    /**
     * Index into printInfo.items of the photo being edited. The prev and next buttons keep it
     * within 0 to size - 1.
     */
    public int currentIndex = 0;
    /** 얼굴 검사 결과에서 고른 사진의 순서 (없으면 -1). */
    public int selectedIndex = -1;
    public PrintInfo printInfo;
    public CropImageView cropView;
    public TextView copyCountText;
    public TextView sizeText;
    public TextView pageIndexText;
    /**
     * Reassigned together with currentIndex, so edits always land on the photo that is shown.
     */
    public PrintItem currentItem;
    /**
     * Boxed flag read from the fromcart extra and passed on unchanged whenever this screen hands
     * off.
     */
    public Boolean fromCart;

    /**
     * Receives message 0 after every prev or next switch, and once 50 ms after onCreate.
     */
    public final RefreshHandler refreshHandler = new RefreshHandler(this, Looper.getMainLooper(), 26);
    /**
     * Installed as the crop view's handler in onCreate.
     */
    public final Handler cropHandler = new Handler(new CropHandlerCallback(this, 1));
    public int repeatCount = 0;
    public View touchedView = null;
    /**
     * Read and cleared only by the minus and plus branches of onClick. repeatTouchListener is
     * attached to those same two buttons.
     */
    public boolean longPressed = false;
    /**
     * One instance is shared by the minus and plus buttons.
     */
    public final AdvancedTouchListener repeatTouchListener = new AdvancedTouchListener(this, 0);

    public AdvancedPrintOption1Activity() {
        super(1);
    }

    /**
     * Static helper that takes the activity explicitly. The dialog's closing goes to
     * PrintOption1DialogListener mode 0.
     */
    public static void showFaceCheckDialog(AdvancedPrintOption1Activity advancedPrintOption1Activity) {
        ConnectionResultDialog connectionResultDialog = new ConnectionResultDialog(advancedPrintOption1Activity, advancedPrintOption1Activity.printInfo);
        // The check restarts one past the photo just kept (selectedIndex).
        connectionResultDialog.selectedIndex = advancedPrintOption1Activity.selectedIndex + 1;
        connectionResultDialog.setOnDismissListener(new PrintOption1DialogListener(advancedPrintOption1Activity, 0));
        connectionResultDialog.show();
    }

    public static void showCopyCountConfirm(AdvancedPrintOption1Activity advancedPrintOption1Activity, int count) {
        // %,d adds the locale's grouping separators, so 1200 shows as 1,200 in an English locale.
        // The answer goes to ItemDismissListener together with the count and mode 11.
        String format = String.format(Locale.getDefault(), "%,d장으로 변경하시겠습니까?", new Object[]{Integer.valueOf(count)});
        MessageDialog questionDialog = new MessageDialog(advancedPrintOption1Activity, format);
        questionDialog.setOnDismissListener(new ItemDismissListener(advancedPrintOption1Activity, count, 11));
        questionDialog.show();
    }

    /**
     * Needs currentItem, printInfo and the three TextViews, so it works only after onCreate has
     * set them. Each two-state option treats 1 as on and any other value as off.
     */
    public final void updateOptionViews() {
        this.copyCountText.setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(this.currentItem.copies)}));
        this.sizeText.setText(FileUtil.getSizeName(this.currentItem.sizeIndex));
        // Shows a one-based position: currentIndex 0 of 5 photos reads (1/5).
        this.pageIndexText.setText(String.format(Locale.getDefault(), "(%d/%d)", new Object[]{Integer.valueOf(this.currentIndex + 1), Integer.valueOf(this.printInfo.items.size())}));
        if (this.currentItem.printType == 1) {
            findViewById(R.id.print_option_type_view).setBackgroundResource(R.drawable.background_w2);
            ((TextView) findViewById(R.id.option_type_text)).setText("인화지맞춤");
        } else {
            findViewById(R.id.print_option_type_view).setBackgroundResource(R.drawable.background_w1);
            ((TextView) findViewById(R.id.option_type_text)).setText("이미지맞춤");
        }
        if (this.currentItem.correction == 1) {
            findViewById(R.id.print_option_limit_view).setBackgroundResource(R.drawable.background_h3);
            ((TextView) findViewById(R.id.option_limit_text)).setText("밝게보정");
        } else {
            findViewById(R.id.print_option_limit_view).setBackgroundResource(R.drawable.background_h2);
            ((TextView) findViewById(R.id.option_limit_text)).setText("보정안함");
        }
        if (this.currentItem.showTakenDate == 1) {
            findViewById(R.id.print_option_date_view).setBackgroundResource(R.drawable.background_w5);
            ((TextView) findViewById(R.id.option_date_text)).setText("촬영일있음");
        } else {
            findViewById(R.id.print_option_date_view).setBackgroundResource(R.drawable.background_w4);
            ((TextView) findViewById(R.id.option_date_text)).setText("촬영일없음");
        }
        if (this.currentItem.border == 1) {
            findViewById(R.id.print_option_master_view).setBackgroundResource(R.drawable.background_h1);
            ((TextView) findViewById(R.id.option_master_text)).setText("테두리있음");
        } else {
            findViewById(R.id.print_option_master_view).setBackgroundResource(R.drawable.background_h);
            ((TextView) findViewById(R.id.option_master_text)).setText("테두리없음");
        }
    }

    @Override
    public final void onProgress(int page) {
        this.choiceDialog.updateProgress(page);
    }

    @Override
    public void onBackPressed() {
        // Does the same hand-off as the back and settings buttons. The default back behaviour is
        // replaced because super is not called.
        Intent intent = new Intent(this, AdvancedPrintSettingActivity.class);
        intent.putExtra("PRINT_INFO", this.printInfo);
        intent.putExtra("fromcart", this.fromCart);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.advanced_back_button || view.getId() == R.id.setting_button) {
            Intent intent = new Intent(this, AdvancedPrintSettingActivity.class);
            intent.putExtra("PRINT_INFO", this.printInfo);
            intent.putExtra("fromcart", this.fromCart);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
            return;
        } else if (view.getId() == R.id.minus_button) {
            // A click that follows a long-press repeat is swallowed.
            if (this.longPressed) {
                this.longPressed = false;
                return;
            } else if (this.currentItem.copies == 1) {
                return;
            } else {
                this.currentItem.copies--;
            }
        } else if (view.getId() == R.id.plus_button) {
            if (this.longPressed) {
                this.longPressed = false;
                return;
            } else if (this.currentItem.copies == 9999) {
                return;
            } else {
                this.currentItem.copies++;
            }
        } else if (view.getId() == R.id.smaller_button) {
            // Index 0 is the lower limit. Going down needs no resolution check, but cropConfirmed
            // is cleared and the crop ratio is recomputed for the new size.
            if (this.currentItem.sizeIndex != 0) {
                PrintItem printItem = this.currentItem;
                printItem.cropConfirmed = false;
                int newSize = printItem.sizeIndex - 1;
                printItem.sizeIndex = newSize;
                this.currentItem.cropWidth = FileUtil.getRatioWidth(newSize);
                this.currentItem.cropHeight = FileUtil.getRatioHeight(this.currentItem.sizeIndex);
                updateOptionViews();
                this.cropView.setRatio(this.currentItem.cropWidth, this.currentItem.cropHeight);
                return;
            } else {
                return;
            }
        } else if (view.getId() == R.id.bigger_button) {
            int size = this.currentItem.sizeIndex;
            // 3 is the upper limit, and a larger size is allowed only if supportsSize passes for
            // the photo's pixel dimensions.
            if (size != 3) {
                int newSize = size + 1;
                if (PrintItemHelper.supportsSize(this.currentItem.imageWidth, this.currentItem.imageHeight, newSize)) {
                    PrintItem printItem2 = this.currentItem;
                    printItem2.cropConfirmed = false;
                    printItem2.sizeIndex = newSize;
                    this.currentItem.cropWidth = FileUtil.getRatioWidth(newSize);
                    this.currentItem.cropHeight = FileUtil.getRatioHeight(this.currentItem.sizeIndex);
                    updateOptionViews();
                    this.cropView.setRatio(this.currentItem.cropWidth, this.currentItem.cropHeight);
                    return;
                } else {
                    // The message names the minimum resolution for the size tried: 1 gives the 4x6
                    // text, 2 the 5x7 text, 3 the 6x8 text, and any other value the 3x5 text.
                    showMessage("사이즈를 조절할 수 없습니다.\n(" + (newSize != 1 ? newSize != 2 ? newSize != 3 ? "3x5 최소 해상도 525x750)" : "6x8 최소 해상도 900x1200)" : "5x7 최소 해상도 750x1050)" : "4x6 최소 해상도 600x900)"));
                    return;
                }
            } else {
                return;
            }
        } else if (view.getId() == R.id.print_option_delete_button) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog can't be cancelled with back. Confirming runs LoadJob mode 0, and cancel
            // goes to CancelClickListener 13.
            builder.setMessage("사진을 삭제하시겠습니까?").setCancelable(false).setPositiveButton("확인", new LoadJob(this, 0)).setNegativeButton("취소", new CancelClickListener(13));
            builder.create().show();
            return;
        } else if (view.getId() == R.id.prev_button) {
            int index = this.currentIndex;
            // Stops at the first photo. currentItem and the labels change before the crop view
            // refresh is requested.
            if (index != 0) {
                int prevIndex = index - 1;
                this.currentIndex = prevIndex;
                this.currentItem = (PrintItem) this.printInfo.items.get(prevIndex);
                updateOptionViews();
                this.refreshHandler.sendEmptyMessage(0);
                return;
            }
            return;
        } else if (view.getId() == R.id.next_button) {
            // Stops at the last photo; otherwise it works the same as prev.
            if (this.currentIndex != this.printInfo.items.size() - 1) {
                int nextIndex = this.currentIndex + 1;
                this.currentIndex = nextIndex;
                this.currentItem = (PrintItem) this.printInfo.items.get(nextIndex);
                updateOptionViews();
                this.refreshHandler.sendEmptyMessage(0);
                return;
            }
            return;
        } else if (view.getId() == R.id.advanced_print_option_type_button) {
            PrintItem printItem3 = this.currentItem;
            // Toggles between 1 and 2, and any other stored value becomes 1. The crop view is then
            // told the new type.
            if (printItem3.printType == 1) {
                printItem3.printType = 2;
            } else {
                printItem3.printType = 1;
            }
            updateOptionViews();
            this.cropView.setPrintType(this.currentItem.printType);
            return;
        } else if (view.getId() == R.id.advanced_print_option_limit_button) {
            PrintItem printItem4 = this.currentItem;
            // Same toggle for correction: 1 becomes 2, and anything else becomes 1.
            if (printItem4.correction == 1) {
                printItem4.correction = 2;
            } else {
                printItem4.correction = 1;
            }
            updateOptionViews();
            return;
        } else if (view.getId() == R.id.advanced_print_option_date_button) {
            String str;
            if (this.currentItem.showTakenDate == 1) {
                this.currentItem.showTakenDate = 0;
                str = "";
            } else {
                this.currentItem.showTakenDate = 1;
                str = this.currentItem.takenDate;
                // The stamp can be turned on only when the photo has a taken date. Otherwise a
                // toast is shown and the flag falls back to 0.
                if (str == null || str.isEmpty()) {
                    showToast("사진에 촬영일 정보가 없습니다.");
                    this.currentItem.showTakenDate = 0;
                    str = "";
                }
            }
            CropImageView cropImageView = this.cropView;
            // The crop view is redrawn only when its date text actually changes. Its takenDate
            // must not be null here.
            if (!cropImageView.takenDate.equals(str)) {
                cropImageView.takenDate = str;
                cropImageView.invalidate();
            }
            updateOptionViews();
            return;
        } else if (view.getId() == R.id.print_option_item_button) {
            // The photoprint_face_check preference defaults to true, so ordering skips the dialogs
            // only after it has been switched off.
            if (!getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_face_check", true)) {
                proceedToOrder(this.printInfo);
                return;
            } else if (this.printInfo.choiceAnswered) {
                ConnectionResultDialog connectionResultDialog = new ConnectionResultDialog(this, this.printInfo);
                connectionResultDialog.setOnDismissListener(new PrintOption1DialogListener(this, 1));
                connectionResultDialog.show();
                return;
            } else {
                // Kept in a field because onProgress forwards the choice to it and relies on
                // it being set.
                this.choiceDialog = new ChoiceDialog2(this);
                this.choiceDialog.setOnDismissListener(new PrintOption1DialogListener(this, 2));
                this.choiceDialog.show();
                return;
            }
        } else if (view.getId() == R.id.copy_count_button) {
            // The dialog starts at the current count, and its result is handled by
            // PrintOption1DialogListener mode 3.
            ConfirmDialog2 quantityDialog = new ConfirmDialog2(this, this.currentItem.copies);
            quantityDialog.setOnDismissListener(new PrintOption1DialogListener(this, 3));
            quantityDialog.show();
            return;
        } else {
            return;
        }
        // Reached only by the minus and plus branches; every other branch returns earlier.
        updateOptionViews();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_printoption_advanced);
        // PRINT_INFO is required. curIndex defaults to 0 and must be a valid index into items for
        // the currentItem lookup below.
        this.printInfo = (PrintInfo) getIntent().getSerializableExtra("PRINT_INFO");
        this.fromCart = Boolean.valueOf(getIntent().getBooleanExtra("fromcart", false));
        this.currentIndex = getIntent().getIntExtra("curIndex", 0);
        ImageButton imageButton = (ImageButton) findViewById(R.id.minus_button);
        ImageButton imageButton2 = (ImageButton) findViewById(R.id.plus_button);
        this.copyCountText = (TextView) findViewById(R.id.copy_count_text);
        this.pageIndexText = (TextView) findViewById(R.id.page_index_text);
        this.sizeText = (TextView) findViewById(R.id.option_size_text);
        this.cropView = (CropImageView) findViewById(R.id.crop_view);
        findViewById(R.id.advanced_back_button).setOnClickListener(this);
        findViewById(R.id.print_option_item_button).setOnClickListener(this);
        findViewById(R.id.smaller_button).setOnClickListener(this);
        findViewById(R.id.bigger_button).setOnClickListener(this);
        findViewById(R.id.setting_button).setOnClickListener(this);
        findViewById(R.id.print_option_delete_button).setOnClickListener(this);
        findViewById(R.id.prev_button).setOnClickListener(this);
        findViewById(R.id.next_button).setOnClickListener(this);
        findViewById(R.id.advanced_print_option_type_button).setOnClickListener(this);
        findViewById(R.id.advanced_print_option_limit_button).setOnClickListener(this);
        findViewById(R.id.advanced_print_option_date_button).setOnClickListener(this);
        findViewById(R.id.copy_count_button).setOnClickListener(this);
        findViewById(R.id.advanced_print_option_grid_view).setOnClickListener(new PhotoSelectClickListener(this, 3));
        imageButton.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
        // Minus and plus get both the click handler and the shared touch listener.
        imageButton.setOnTouchListener(this.repeatTouchListener);
        imageButton2.setOnTouchListener(this.repeatTouchListener);
        // currentItem must be set before updateOptionViews runs.
        this.currentItem = (PrintItem) this.printInfo.items.get(this.currentIndex);
        this.cropView.handler = this.cropHandler;
        updateOptionViews();
        // The first crop view refresh is delayed by 50 ms.
        this.refreshHandler.sendEmptyMessageDelayed(0, 50L);
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Auto-saves the current print job once the UI is hidden.
        if (level == 20 && getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
            // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN. The edit_auto_save_check
            // preference defaults to true, so saving happens unless it was switched off. The
            // progress indicator is shown before AutoSaveRunnable is posted with the current
            // printInfo.
            PrintInfo printInfo = this.printInfo;
            showProgress();
            runOnUiThread(new AutoSaveRunnable(this, printInfo, 0));
        }
    }
}
