/*
 * Handles crop messages on the handler's thread. Only what 0 with a current item is consumed;
 * anything else returns false, so the Handler's own handleMessage still runs.
 */
package fenralix.app.photoprint.careful;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

/**
 * 한 장 편집 화면의 자르기 뷰가 보내는 메시지 (mode 1): what 0 이면 obj 의 자르기 영역(원본 좌표)을 지금 사진에 적는다.
 */
public final class HandlerCallback implements Handler.Callback {
	public final CarefulPrintOption1Activity activity;
	public final int mode;

	public HandlerCallback(CarefulPrintOption1Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final boolean handleMessage(Message message) {
		if (message.what != 0 || this.activity.currentItem == null) {
			return false;
		}
		// obj must be a RectF, or this cast throws.
		this.activity.currentItem.setCrop((RectF) message.obj);
		return true;
	}
}
