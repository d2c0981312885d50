/*
 * Handles message 0 by attaching a new list adapter the first time and, after that, only telling
 * the existing adapter that its data changed. Any other message returns false, which lets the
 * Handler handle it itself.
 */
package fenralix.app.photoprint.careful;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import fenralix.app.R;

/**
 * 설정 목록 화면의 handler. 메시지 0: 사진 목록(R.id.setting_list)을 printInfo 로 다시 그린다. 처음이면 어댑터를 만들어 붙인다.
 */
public final class SettingHandlerCallback implements Handler.Callback {
	public final CarefulPrintSettingActivity activity;
	public final int mode;

	public SettingHandlerCallback(CarefulPrintSettingActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final boolean handleMessage(Message message) {
		if (message.what != 0) {
			return false;
		}
		ListView list = (ListView) this.activity.findViewById(R.id.setting_list);
		if (list.getAdapter() == null) {
			// SettingItemAdapter is an inner class of the activity, hence the activity.new form.
			// It is created once, and later messages reuse it.
			list.setAdapter(this.activity.new SettingItemAdapter());
		} else {
			((CarefulPrintSettingActivity.SettingItemAdapter) list.getAdapter()).notifyDataSetChanged();
		}
		return true;
	}
}
