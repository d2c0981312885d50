/*
 * Handler callback that stores a crop rectangle from a message on the current item of the
 * single-photo edit screen.
 */
package fenralix.app.photoprint.advanced;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

/**
 * CropImageView 가 보낸 자르기 영역(원본 좌표 RectF)을 사진 한 장 편집 화면의 지금 사진에 저장한다
 * (mode 1).
 */
public final class CropHandlerCallback implements Handler.Callback {

	public final AdvancedPrintOption1Activity activity;
	public final int mode;

	public CropHandlerCallback(AdvancedPrintOption1Activity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final boolean handleMessage(Message message) {
		// message.obj has to be a RectF; returning true marks every message as handled.
		this.activity.currentItem.setCrop((RectF) message.obj);
		return true;
	}
}
