/*
 * Handler callback that stores the crop rectangle sent by CropImageView into the activity's
 * current item through setCrop, whatever the message's what value. It returns true so the message
 * counts as handled.
 */
package fenralix.app.photoprint;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

/**
 * CropImageView 가 보낸 자르기 영역(원본 좌표 RectF)을 지금 사진에 저장한다. type 1 = PrintOption1Activity.
 */
public final class CropHandlerCallback implements Handler.Callback {
    public final PrintOption1Activity activity;
    public final int type;

    public CropHandlerCallback(PrintOption1Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.activity.currentItem.setCrop((RectF) message.obj);
        return true;
    }
}
