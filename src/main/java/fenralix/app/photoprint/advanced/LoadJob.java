/*
 * Removes the item at the activity's currentIndex from printInfo.items. If the list is then empty
 * it leaves through onBackPressed; otherwise it clamps the index, reloads currentItem, refreshes
 * the option views and posts message 0 to refreshHandler.
 */
package fenralix.app.photoprint.advanced;

import android.content.DialogInterface;

/**
 * 사진 한 장 편집 화면의 "사진을 삭제하시겠습니까?" 확인 버튼 (mode 0). 지금 사진을 주문에서 빼고
 * 같은 자리(마지막이었으면 앞)의 사진을 보인다. 사진이 남지 않으면 설정 목록으로 돌아간다.
 */
public final class LoadJob implements DialogInterface.OnClickListener {

	public final AdvancedPrintOption1Activity activity;
	public final int mode;

	public LoadJob(AdvancedPrintOption1Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.printInfo.items.remove(activity.currentIndex);
		if (activity.printInfo.items.isEmpty()) {
			activity.onBackPressed();
			return;
		}
		// Clamping keeps the index valid after removing the last item: with 3 items and index 2,
		// removal leaves size 2, so the index becomes 1. Otherwise the next item has already slid
		// into the same index.
		if (activity.currentIndex >= activity.printInfo.items.size())
			activity.currentIndex = activity.printInfo.items.size() - 1;
		activity.currentItem = activity.printInfo.items.get(activity.currentIndex);
		activity.updateOptionViews();
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
