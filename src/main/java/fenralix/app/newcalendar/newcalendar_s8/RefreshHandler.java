/*
 * Runs on the given looper, or the main looper by default. For each message it uses type to find
 * the owner's crop view and current print item, then loads that item into the view. The message
 * contents are ignored, and an unknown type does nothing.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import util.ActivityUtil;
import fenralix.app.photoprint.CropImageView;
import fenralix.app.photoprint.PrintOption1Activity;
import fenralix.app.photoprint.advanced.AdvancedPrintOption1Activity;
import fenralix.app.photoprint.careful.CarefulPrintOption1Activity;
import model.PrintItem;

/**
 * 편집 화면들이 함께 쓰는 메인 스레드 Handler. type 이 화면을 고른다.
 * 25: 사진 인화 한 장 편집 (PrintOption1Activity) — 지금 사진을 자르기 뷰에 올린다.
 * 26: 고급 인화 한 장 편집 (AdvancedPrintOption1Activity) — 25 와 같다.
 * 27: 꼼꼼 인화 한 장 편집 (CarefulPrintOption1Activity) — 25 와 같다.
 */
public class RefreshHandler extends Handler {
    public final Object owner;
    public final int type;

    public RefreshHandler(Object owner, int type) {
        this(owner, Looper.getMainLooper(), type);
    }

    public RefreshHandler(Object owner, Looper looper, int type) {
        super(looper);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void handleMessage(Message message) {
        // The owner must be the class that matches type, or the cast throws ClassCastException.
        switch (this.type) {
            case 25: {
                PrintOption1Activity activity = (PrintOption1Activity) this.owner;
                showItem(activity.cropImageView, activity.currentItem);
                return;
            }
            case 26: {
                AdvancedPrintOption1Activity activity = (AdvancedPrintOption1Activity) this.owner;
                showItem(activity.cropView, activity.currentItem);
                return;
            }
            case 27: {
                CarefulPrintOption1Activity activity = (CarefulPrintOption1Activity) this.owner;
                showItem(activity.cropView, activity.currentItem);
                return;
            }
            default:
                return;
        }
    }

    /** 사진 한 장을 그 옵션(비율, 인화 방식, 테두리, 촬영일, 저장된 자르기)과 함께 자르기 뷰에 올린다. */
    private static void showItem(CropImageView view, PrintItem item) {
        // Decodes the bitmap by passing 1024 and the rotation read from the same path, before any
        // field of the view is set.
        Bitmap bitmap = ActivityUtil.decodeBitmap(1024, ActivityUtil.getRotation(item.imagePath), item.imagePath);
        // A saved crop width above zero wins. Otherwise the ratio comes from the size index, so a
        // cropWidth of 0 falls back to FileUtil.getRatioWidth(sizeIndex), and the height works the
        // same way.
        view.ratioWidth = item.cropWidth > 0 ? item.cropWidth : util.FileUtil.getRatioWidth(item.sizeIndex);
        view.ratioHeight = item.cropHeight > 0 ? item.cropHeight : util.FileUtil.getRatioHeight(item.sizeIndex);
        view.printType = item.printType;
        // Only the value 1 turns the border or the taken date on. Any other value means off, and
        // the date then becomes an empty string.
        view.border = item.border == 1;
        view.takenDate = item.showTakenDate == 1 ? item.takenDate : "";
        // setImage comes last, so the view already holds the ratio, type, border and date when the
        // image and saved crop rectangle arrive.
        view.setImage(bitmap, item.imageWidth, item.imageHeight, new RectF(item.cropLeft, item.cropTop, item.cropRight, item.cropBottom));
    }
}
