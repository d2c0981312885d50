/*
 * Background job run before a settings list is shown: fills any missing image size and sets each
 * item's cache path, for one of two screens chosen by mode.
 */
package fenralix.app.photoprint.advanced;

import model.PrintInfo;
import model.PrintItem;

import task.LoadTask;
import util.FileUtil;

import android.widget.ListView;

import fenralix.app.R;
import fenralix.app.photoprint.PhotoPrintBase;
import fenralix.app.photoprint.careful.CarefulPrintSettingActivity;

/**
 * 설정 목록을 채우는 작업. 뒤쪽에서 사진마다 원본 크기와 썸네일 캐시 경로를 채운 뒤 목록에 어댑터를
 * 붙인다. mode 0 은 AdvancedPrintSettingActivity 로, 도는 동안 진행 창을 보이고 창이 닫히면 이 작업을
 * 취소한다 (AdvancedDismissHandler 0). mode 1 은 CarefulPrintSettingActivity 로, 끝나면 그 화면의
 * handler 에 메시지 0 을 보낸다.
 */
public final class AdvancedTask extends LoadTask {

	public final int mode;

	public AdvancedTask(PhotoPrintBase owner, int mode) {
		super(owner);
		this.mode = mode;
	}

	@Override
	protected void onPreExecute() {
		// Only mode 0 shows a progress dialog; mode 1 runs without one.
		if (mode == 0) {
			activity.showProgress();
			activity.progressDialog.setOnDismissListener(new AdvancedDismissHandler(this, 0));
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The cast follows mode, so mode 0 has to come from AdvancedPrintSettingActivity and mode
		// 1 from CarefulPrintSettingActivity.
		PrintInfo printInfo = mode == 0 ? ((AdvancedPrintSettingActivity) activity).printInfo : ((CarefulPrintSettingActivity) activity).printInfo;
		for (PrintItem item : printInfo.items) {
			// Sizes are read only when one is 0, so items that already have sizes keep them;
			// cachePath is rebuilt on every run.
			if (item.imageWidth == 0 || item.imageHeight == 0) {
				item.imageWidth = FileUtil.getWidth(item.imagePath);
				item.imageHeight = FileUtil.getHeight(item.imagePath);
			}
			item.cachePath = item.buildCachePath();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (mode == 0) {
			activity.hideProgress();
			AdvancedPrintSettingActivity screen = (AdvancedPrintSettingActivity) activity;
			// A new adapter on every run; an inner class needs its outer instance, hence
			// screen.new.
			screen.adapter = screen.new SettingItemAdapter();
			((ListView) screen.findViewById(R.id.setting_list)).setAdapter(screen.adapter);
		} else {
			// 꼼꼼 설정 목록은 handler(SettingHandlerCallback) 가 목록을 붙이거나 다시 그린다.
			((CarefulPrintSettingActivity) activity).handler.sendEmptyMessage(0);
		}
	}
}
