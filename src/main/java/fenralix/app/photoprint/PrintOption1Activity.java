/*
 * Edits the print options of one photo at a time from a PrintInfo that PrintSettingActivity hands
 * over through BitmapLruCache. onCreate takes the PrintInfo out of the cache, picks the item named
 * by the curIndex extra, wires the buttons to onClick and draws that item with refreshViews.
 * onClick changes fields of currentItem in place, steps between items, or opens dialogs that a
 * PrintDialogDismissListener type continues. Leaving through back or two of the button ids puts
 * the PrintInfo back into the cache and starts PrintSettingActivity, so the edits made here go
 * back with it.
 */
package fenralix.app.photoprint;

import model.PrintInfo;
import model.PrintItem;

import common.CancelClickListener;
import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog2;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import photo.PrintItemHelper;
import listener.ItemDismissListener;
import fenralix.app.newcalendar.newcalendar_s8.RefreshHandler;
import fenralix.app.photoprint.careful.AutoSaveRunnable;
import util.FileUtil;
import util.ItemCallback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class PrintOption1Activity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {
    /**
     * Passed to and from PrintSettingActivity by reference through BitmapLruCache; the items are
     * changed in place and are never rebuilt here.
     */
    public PrintInfo printInfo;
    /**
     * Sent back unchanged as the fromcart extra whenever control returns to PrintSettingActivity.
     */
    public Boolean fromCart;
    public CropImageView cropImageView;
    /**
     * Kept as a field so onProgress can pass progress to it while it is showing.
     */
    public ChoiceDialog2 faceCheckDialog;
    public ImageButton plusButton;
    public ImageButton minusButton;
    public TextView quantityText;
    public TextView pageText;
    public TextView sizeText;
    public PrintItem currentItem;
    /**
     * Index of currentItem in printInfo.items; the previous and next buttons keep it between 0 and
     * size - 1.
     */
    public int currentIndex = 0;
    /**
     * Read only by showFaceCheckDialog in this file; with the initial -1 that dialog gets
     * selectedIndex 0.
     */
    public int pendingIndex = -1;
    /**
     * Message 0 is sent to it 50 ms after onCreate and again each time the current item changes.
     */
    public final RefreshHandler refreshHandler = new RefreshHandler(this, 25);
    /**
     * Assigned to cropImageView in onCreate, so messages posted by the crop view are handled by
     * CropHandlerCallback on this activity.
     */
    public final Handler cropHandler = new Handler(new CropHandlerCallback(this, 1));
    public int repeatCount = 0;
    public final int repeatInterval;
    public View pressedView;
    /**
     * onClick resets it after swallowing the click that ends a long press on plus or minus.
     */
    public boolean longPressed;
    /**
     * The same instance is the touch listener for both the plus and minus buttons.
     */
    public final TapCountTouchListener tapCountTouchListener;

    public PrintOption1Activity() {
        super(0);
        this.repeatInterval = 5;
        this.pressedView = null;
        this.longPressed = false;
        this.tapCountTouchListener = new TapCountTouchListener(this, 0);
    }

    /**
     * Opens a ConnectionResultDialog on the activity's whole PrintInfo; PrintDialogDismissListener
     * type 0 continues after it closes.
     */
    public static void showFaceCheckDialog(PrintOption1Activity activity) {
        ConnectionResultDialog connectionResultDialog = new ConnectionResultDialog(activity, activity.printInfo);
        // selectedIndex is set one past pendingIndex, so pendingIndex 2 gives 3.
        connectionResultDialog.selectedIndex = activity.pendingIndex + 1;
        connectionResultDialog.setOnDismissListener(new PrintDialogDismissListener(activity, 0));
        connectionResultDialog.show();
    }

    /**
     * The %,d format groups digits, so 1200 appears as 1,200 in the message; ItemDismissListener
     * with code 9 is given the quantity and handles the dismissal.
     */
    public static void confirmQuantityChange(PrintOption1Activity activity, int quantity) {
        String message = String.format("%,d장으로 변경하시겠습니까?", Integer.valueOf(quantity));
        Dialog dialog = new MessageDialog(activity, message);
        dialog.setOnDismissListener(new ItemDismissListener(activity, quantity, 9));
        dialog.show();
    }

    @Override // util.ItemCallback
    public final void onProgress(int i2) {
        this.faceCheckDialog.updateProgress(i2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131559098);
        // Takes the PrintInfo and then clears the cache slot; this class refills the slot only
        // when it hands control back to PrintSettingActivity.
        this.printInfo = BitmapLruCache.getInstance().printInfo;
        BitmapLruCache.getInstance().printInfo = null;
        this.fromCart = getIntent().getBooleanExtra("fromcart", false);
        // curIndex defaults to 0 and must be a valid index into printInfo.items, which is read by
        // that index at the end of onCreate.
        this.currentIndex = getIntent().getIntExtra("curIndex", 0);
        this.minusButton = (ImageButton) findViewById(2131362003);
        this.plusButton = (ImageButton) findViewById(2131362004);
        this.quantityText = (TextView) findViewById(2131362412);
        this.pageText = (TextView) findViewById(2131364176);
        this.sizeText = (TextView) findViewById(2131364219);
        this.cropImageView = (CropImageView) findViewById(2131362327);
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
        // This view uses NavClickListener instead of this activity's onClick.
        findViewById(2131361976).setOnClickListener(new NavClickListener(this, 2));
        this.minusButton.setOnClickListener(this);
        this.plusButton.setOnClickListener(this);
        View view = this.minusButton;
        TapCountTouchListener tapCountTouchListener = this.tapCountTouchListener;
        view.setOnTouchListener(tapCountTouchListener);
        this.plusButton.setOnTouchListener(tapCountTouchListener);
        // currentItem must be set before refreshViews, which reads every displayed value from it.
        this.currentItem = (PrintItem) this.printInfo.items.get(this.currentIndex);
        this.cropImageView.handler = this.cropHandler;
        refreshViews();
        // The first refresh waits 50 ms; later item changes send the message at once.
        this.refreshHandler.sendEmptyMessageDelayed(0, 50L);
    }

    @Override
    public final void onBackPressed() {
        // Same handoff as the matching ids in onClick: the PrintInfo goes back into the cache
        // before PrintSettingActivity starts, and the activity finishes with no transition
        // animation.
        Intent intent = new Intent(this, PrintSettingActivity.class);
        BitmapLruCache.getInstance().printInfo = this.printInfo;
        intent.putExtra("fromcart", this.fromCart);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onTrimMemory(int level) {
        // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, sent when the UI is no longer
        // visible; the auto save runs only while edit_auto_save_check is on, and it defaults to
        // true.
        if (level == 20 && getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
            PrintInfo printInfo = this.printInfo;
            showProgress();
            // Progress is shown first, then AutoSaveRunnable is run on the UI thread with the
            // PrintInfo captured here.
            runOnUiThread(new AutoSaveRunnable(this, printInfo, 1));
        }
    }

    public final void refreshViews() {
        // Concatenating with an empty string turns the int copies into text.
        this.quantityText.setText("" + this.currentItem.copies);
        this.sizeText.setText(FileUtil.getSizeName(this.currentItem.sizeIndex));
        // The page label is 1-based: index 2 of 5 items shows (3/5).
        this.pageText.setText("(" + (this.currentIndex + 1) + "/" + this.printInfo.items.size() + ")");
        // Each option is shown as a background and a label with two states; any value other than 1
        // shows the second state, so correction 0 and 2 look the same.
        if (this.currentItem.printType == 1) {
            findViewById(2131363571).setBackgroundResource(2131231612);
            ((TextView) findViewById(2131363572)).setText("인화지맞춤");
        } else {
            findViewById(2131363571).setBackgroundResource(2131231611);
            ((TextView) findViewById(2131363572)).setText("이미지맞춤");
        }
        if (this.currentItem.correction == 1) {
            findViewById(2131362308).setBackgroundResource(2131231592);
            ((TextView) findViewById(2131362309)).setText("밝게보정");
        } else {
            findViewById(2131362308).setBackgroundResource(2131231591);
            ((TextView) findViewById(2131362309)).setText("보정안함");
        }
        if (this.currentItem.showTakenDate == 1) {
            findViewById(2131362333).setBackgroundResource(2131231604);
            ((TextView) findViewById(2131362334)).setText("촬영일있음");
        } else {
            findViewById(2131362333).setBackgroundResource(2131231603);
            ((TextView) findViewById(2131362334)).setText("촬영일없음");
        }
        if (this.currentItem.border == 1) {
            findViewById(2131361937).setBackgroundResource(2131231589);
            ((TextView) findViewById(2131361938)).setText("테두리있음");
            return;
        }
        findViewById(2131361937).setBackgroundResource(2131231588);
        ((TextView) findViewById(2131361938)).setText("테두리없음");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PrintItem printItem = this.currentItem;
        PrintInfo printInfo = this.printInfo;
        switch (view.getId()) {
            // Both ids return to PrintSettingActivity with the same handoff as onBackPressed.
            case 2131361972:
            case 2131362224:
                Intent intent = new Intent(this, PrintSettingActivity.class);
                BitmapLruCache.getInstance().printInfo = this.printInfo;
                intent.putExtra("fromcart", this.fromCart);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return;
            default:
                return;
            case 2131361996:
                // Toggles between 1 and 2; an item that starts with any other value becomes 1.
                if (printItem.correction == 1) {
                    printItem.correction = 2;
                } else {
                    printItem.correction = 1;
                }
                refreshViews();
                return;
            case 2131362003:
                // A click that ends a long press was already handled by the touch listener.
                if (!this.longPressed) {
                    int quantity = printItem.copies;
                    // Minus stops at 1 and plus stops at 9999, so these buttons keep copies within
                    // 1 to 9999.
                    if (quantity != 1) {
                        printItem.copies = quantity - 1;
                        refreshViews();
                        return;
                    }
                    return;
                }
                this.longPressed = false;
                return;
            case 2131362004:
                if (!this.longPressed) {
                    int count = printItem.copies;
                    if (count != 9999) {
                        printItem.copies = count + 1;
                        refreshViews();
                        return;
                    }
                    return;
                }
                this.longPressed = false;
                return;
            case 2131362015:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Only the positive button runs DeleteClickListener; the negative button is
                // handled by CancelClickListener.
                builder.setMessage("사진을 삭제하시겠습니까?").setCancelable(false).setPositiveButton("확인", new DeleteClickListener(this, 1)).setNegativeButton("취소", new CancelClickListener(11));
                builder.create().show();
                return;
            case 2131362041:
                // Next does nothing on the last item; otherwise currentItem is replaced before
                // refreshViews, and the refresh handler is sent its message immediately.
                if (this.currentIndex != printInfo.items.size() - 1) {
                    int nextIndex = this.currentIndex + 1;
                    this.currentIndex = nextIndex;
                    this.currentItem = (PrintItem) printInfo.items.get(nextIndex);
                    refreshViews();
                    this.refreshHandler.sendEmptyMessage(0);
                    return;
                }
                return;
            case 2131362044:
                int index = this.currentIndex;
                // Previous does nothing at index 0.
                if (index != 0) {
                    int prevIndex = index - 1;
                    this.currentIndex = prevIndex;
                    this.currentItem = (PrintItem) printInfo.items.get(prevIndex);
                    refreshViews();
                    this.refreshHandler.sendEmptyMessage(0);
                    return;
                }
                return;
            case 2131362075:
                // The face check defaults to on; when it is off, the order goes ahead with no
                // dialog. When it is on, an answered PrintInfo gets a ConnectionResultDialog
                // (listener type 1); otherwise a ChoiceDialog2 is shown (type 2) and kept in
                // faceCheckDialog for onProgress.
                if (!getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_face_check", true)) {
                    proceedToOrder(this.printInfo);
                    return;
                } else if (this.printInfo.choiceAnswered) {
                    ConnectionResultDialog connectionResultDialog = new ConnectionResultDialog(this, printInfo);
                    connectionResultDialog.setOnDismissListener(new PrintDialogDismissListener(this, 1));
                    connectionResultDialog.show();
                    return;
                } else {
                    ChoiceDialog2 choiceDialog2 = new ChoiceDialog2(this);
                    this.faceCheckDialog = choiceDialog2;
                    choiceDialog2.setOnDismissListener(new PrintDialogDismissListener(this, 2));
                    this.faceCheckDialog.show();
                    return;
                }
            case 2131362090:
                if (printItem.sizeIndex != 0) {
                    // Size 10 sits between sizes 6 and 7 in the stepping order.
                    int smallerSize = printItem.sizeIndex - 1;
                    // Example: 7 first gives 6 by subtraction and is then replaced by 10; 10 gives
                    // 9 by subtraction and is then replaced by 6.
                    if (printItem.sizeIndex == 7) {
                        smallerSize = 10;
                    }
                    if (printItem.sizeIndex == 10) {
                        smallerSize = 6;
                    }
                    // A size change clears cropConfirmed, takes the new crop ratio from FileUtil
                    // and gives it to cropImageView so the crop frame follows; stepping down runs
                    // no supportsSize check.
                    printItem.cropConfirmed = false;
                    printItem.sizeIndex = smallerSize;
                    printItem.cropWidth = FileUtil.getRatioWidth(smallerSize);
                    printItem.cropHeight = FileUtil.getRatioHeight(printItem.sizeIndex);
                    refreshViews();
                    this.cropImageView.setRatio(printItem.cropWidth, printItem.cropHeight);
                    return;
                }
                return;
            case 2131362091:
                int size = this.currentItem.sizeIndex;
                // 9 is the top of the stepping order and cannot grow; 6 steps to 10 and 10 steps
                // to 7.
                if (size != 9) {
                    int largerSize = size + 1;
                    if (size == 6) {
                        largerSize = 10;
                    }
                    if (size == 10) {
                        largerSize = 7;
                    }
                    // The larger size applies only if PrintItemHelper accepts the image
                    // dimensions. Otherwise the size guide is shown and the item stays unchanged.
                    if (PrintItemHelper.supportsSize(printItem.imageWidth, printItem.imageHeight, largerSize)) {
                        PrintItem printItem4 = this.currentItem;
                        printItem4.cropConfirmed = false;
                        printItem4.sizeIndex = largerSize;
                        printItem4.cropWidth = FileUtil.getRatioWidth(largerSize);
                        PrintItem printItem5 = this.currentItem;
                        printItem5.cropHeight = FileUtil.getRatioHeight(printItem5.sizeIndex);
                        refreshViews();
                        PrintItem printItem6 = this.currentItem;
                        this.cropImageView.setRatio(printItem6.cropWidth, printItem6.cropHeight);
                        return;
                    }
                    // concat appends the size guide for the rejected size to the message.
                    showMessage("사이즈를 조절할 수 없습니다.\n(".concat(FileUtil.getSizeGuide(largerSize)));
                    return;
                }
                return;
            case 2131362170:
                // Print type toggles between 1 and 2, and after the labels refresh cropImageView
                // gets the new type directly.
                if (printItem.printType == 1) {
                    printItem.printType = 2;
                } else {
                    printItem.printType = 1;
                }
                refreshViews();
                this.cropImageView.setPrintType(this.currentItem.printType);
                return;
            case 2131362171:
                // str becomes the text cropImageView draws: the taken date when the flag is turned
                // on and a date exists, otherwise empty.
                String str = "";
                if (printItem.showTakenDate == 1) {
                    printItem.showTakenDate = 0;
                } else {
                    printItem.showTakenDate = 1;
                    str = printItem.takenDate;
                    if (str == null || str.equals("")) {
                        showToast("사진에 촬영일 정보가 없습니다.");
                        // The flag is turned back off, so an item with no date is left with
                        // showTakenDate 0.
                        this.currentItem.showTakenDate = 0;
                        str = "";
                    }
                }
                CropImageView cropImageView = this.cropImageView;
                // The crop view is redrawn only when the drawn text actually changes.
                if (!cropImageView.takenDate.equals(str)) {
                    cropImageView.takenDate = str;
                    cropImageView.invalidate();
                }
                refreshViews();
                return;
            case 2131363086:
                // The quantity dialog starts from the current copies; PrintDialogDismissListener
                // type 3 handles the result.
                ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this, this.currentItem.copies);
                confirmDialog2.setOnDismissListener(new PrintDialogDismissListener(this, 3));
                confirmDialog2.show();
                return;
        }
    }
}
