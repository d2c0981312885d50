/*
 * Casts the stored activity according to mode. Mode 2 expects the settings list and empties its
 * order; any other mode expects the single-photo editor and removes its current item. Each path
 * then posts message 0 to that screen's handler so the screen redraws.
 */
package fenralix.app.photoprint.careful;

import android.content.DialogInterface;

import fenralix.app.photoprint.PhotoPrintBase;

/**
 * 삭제 확인 창의 "확인" 버튼. mode 0: 한 장 편집 화면에서 지금 사진을 지운다(마지막 한 장이면 설정 목록으로 돌아간다).
 * mode 2: 설정 목록에서 사진 전체를 지우고 목록을 새로 그린다.
 */
public final class LoadJob implements DialogInterface.OnClickListener {
	public final PhotoPrintBase activity;
	public final int mode;

	public LoadJob(PhotoPrintBase activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		if (this.mode == 2) {
			// Mode 2 on any other activity type throws ClassCastException.
			CarefulPrintSettingActivity setting = (CarefulPrintSettingActivity) this.activity;
			setting.printInfo.items.clear();
			setting.handler.sendEmptyMessage(0);
			return;
		}
		CarefulPrintOption1Activity option = (CarefulPrintOption1Activity) this.activity;
		option.printInfo.items.remove(option.currentIndex);
		if (option.printInfo.items.isEmpty()) {
			option.onBackPressed();
			return;
		}
		// After removing the last photo the index steps back one: index 4 of 5 becomes 3.
		if (option.currentIndex >= option.printInfo.items.size()) {
			option.currentIndex = option.printInfo.items.size() - 1;
		}
		option.currentItem = option.printInfo.items.get(option.currentIndex);
		option.updateViews();
		option.delayHandler.sendEmptyMessage(0);
	}
}
