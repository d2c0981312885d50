/*
 * Handles the close of the single-photo result dialog reopened from the all-options screen.
 * Confirm with finish goes to ordering; confirm alone marks the current photo's crop as confirmed
 * and resumes the face check after it. Any other close opens PrintOption1Activity on that photo.
 */
package fenralix.app.photoprint;

import android.content.DialogInterface;
import android.content.Intent;

import app.dialog.PrintItemDialog;
import model.PrintItem;

/**
 * 전체 옵션 화면에서 다시 연 검사 결과의 사진 한 장 창 (type 5): 유지하고 주문, 유지하고 계속 검사,
 * 또는 그 사진을 편집.
 */
public final class PrintItemDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final PrintOptionDismissListener parentListener;

    public PrintItemDismissListener(PrintOptionDismissListener parentListener, int type) {
        this.type = type;
        this.parentListener = parentListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PrintItemDialog printItemDialog = (PrintItemDialog) dialogInterface;
        PrintOption2Activity activity = this.parentListener.activity;
        if (printItemDialog.confirmed) {
            if (printItemDialog.finished) {
                activity.proceedToOrder(activity.printInfo);
            } else {
                ((PrintItem) activity.printInfo.items.get(activity.currentIndex)).cropConfirmed = true;
                // PrintItemUpdateRunnable case 5 casts its owner to this class, so type must be 5
                // here or the cast fails.
                activity.runOnUiThread(new PrintItemUpdateRunnable(this, this.type));
            }
            return;
        }
        Intent intent = new Intent(activity, PrintOption1Activity.class);
        // PrintOption1Activity reads the order from the cache, so it is stored before leave.
        BitmapLruCache.getInstance().printInfo = activity.printInfo;
        intent.putExtra("fromcart", activity.fromCart);
        intent.putExtra("curIndex", activity.currentIndex);
        activity.leave(intent);
    }
}
