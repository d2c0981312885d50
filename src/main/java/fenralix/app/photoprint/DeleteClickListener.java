/*
 * Confirmation handler for deleting a photo. It removes the activity's current item from the
 * order. If nothing is left, it returns to the settings list and hands the order over through
 * BitmapLruCache.printInfo; otherwise it shows the neighbouring item.
 */
package fenralix.app.photoprint;

import android.content.DialogInterface;
import android.content.Intent;

import model.PrintItem;

/**
 * "사진을 삭제하시겠습니까?" 의 확인 (type 1 = PrintOption1Activity): 지금 사진을 주문에서 빼고 옆 사진으로
 * 옮긴다. 마지막 사진을 지우면 설정 목록으로 돌아간다.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final PrintOption1Activity activity;
    public final int type;

    public DeleteClickListener(PrintOption1Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PrintOption1Activity activity = this.activity;
        activity.printInfo.items.remove(activity.currentIndex);
        if (activity.printInfo.items.isEmpty()) {
            Intent intent = new Intent(activity, PrintSettingActivity.class);
            // The order reaches PrintSettingActivity through the shared cache slot rather than the
            // intent; fromcart travels as an extra.
            BitmapLruCache.getInstance().printInfo = activity.printInfo;
            intent.putExtra("fromcart", activity.fromCart);
            activity.leave(intent);
            return;
        }
        // After removing the item at the last position the index moves back one: deleting index 2
        // of 3 leaves 2 items, so the index becomes 1. Otherwise the next item slides into the
        // same index.
        if (activity.currentIndex >= activity.printInfo.items.size()) {
            activity.currentIndex = activity.printInfo.items.size() - 1;
        }
        activity.currentItem = (PrintItem) activity.printInfo.items.get(activity.currentIndex);
        activity.refreshViews();
        activity.refreshHandler.sendEmptyMessage(0);
    }
}
