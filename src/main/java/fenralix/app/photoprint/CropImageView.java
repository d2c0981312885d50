/*
 * Custom view that draws a photo scaled to fit, dims everything outside a crop frame, and lets the
 * user drag that frame. The crop is kept in original image pixels in crop, and onDraw and
 * onTouchEvent convert it using the same fit scale. setImage, setRatio and setPrintType either
 * restore or reset the crop. resetCrop and each finger lift send a copy of the crop to handler as
 * what 0. In print type 2 the crop is the whole image and touches are ignored.
 */
package fenralix.app.photoprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 사진과 자르기 틀을 보여 주는 뷰. 틀은 사이즈 비율(setRatio)을 따르고 끌어서 옮길 수 있다.
 * 틀이 바뀌면 handler 에 what 0, obj = 원본 좌표의 RectF 를 보낸다.
 * printType 2 (이미지맞춤)는 사진 전체를 쓴다.
 */
public class CropImageView extends View {
    public Handler handler;
    /** 사진에 찍을 촬영일 (없으면 ""). */
    public String takenDate = "";
    public Bitmap bitmap;
    /** 원본 사진 크기 (자르기 좌표의 기준). */
    public int imageWidth;
    public int imageHeight;
    /**
     * The default aspect ratio is 2:3; resetCrop turns it to match the image's orientation.
     */
    public int ratioWidth = 2;
    public int ratioHeight = 3;
    public int printType = 1;
    /**
     * border changes only how the frame outline is drawn, not the crop itself.
     */
    public boolean border;
    /** 원본 좌표의 자르기 영역. */
    public final RectF crop = new RectF();
    /**
     * One Paint is shared by fill, stroke and text drawing, so each step in onDraw sets its own
     * style and color first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen rectangle the image filled at the last draw.
     */
    private final RectF shown = new RectF();
    /**
     * Last touch position in view pixels, used to compute the movement between move events.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 사진을 바꾸고 자르기를 saved (원본 좌표, 비었으면 가운데)로 둔다. */
    public void setImage(Bitmap bitmap, int imageWidth, int imageHeight, RectF saved) {
        this.bitmap = bitmap;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // A saved crop is reused only if it has positive size, and unlike a reset crop it is not
        // reported to handler.
        if (saved != null && saved.width() > 0 && saved.height() > 0) {
            this.crop.set(saved);
            invalidate();
        } else {
            resetCrop();
        }
    }

    public void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        resetCrop();
    }

    public void setPrintType(int printType) {
        this.printType = printType;
        resetCrop();
    }

    public void setBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    /** 비율에 맞는 가장 큰 틀을 사진 가운데에 둔다 (가로 사진은 비율을 눕힌다). */
    private void resetCrop() {
        float width = this.imageWidth;
        float height = this.imageHeight;
        // Print type 2, an unknown image size, or a non-positive ratio all fall back to the whole
        // image; a zero image size gives an empty crop.
        if (this.printType == 2 || width <= 0 || height <= 0 || this.ratioWidth <= 0 || this.ratioHeight <= 0) {
            this.crop.set(0, 0, width, height);
        } else {
            // For landscape images the ratio is flipped, so ratio is always crop width over crop
            // height in the image's own orientation. Example: a 4000x3000 image with 2:3 gives
            // ratio 1.5; the first try is 4000x2666.7, which fits, so the frame is full width and
            // sits 166.7 px from the top.
            float ratio = width > height ? (float) this.ratioHeight / this.ratioWidth : (float) this.ratioWidth / this.ratioHeight;
            float cropWidth = width;
            float cropHeight = width / ratio;
            // If a full-width frame is too tall, the height is fitted instead. Example: a
            // 3000x4000 portrait with 2:3 gives ratio 0.667; the first try is 3000x4500, which is
            // too tall, so the frame becomes 2666.7x4000 and sits 166.7 px from the left.
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = height * ratio;
            }
            float left = (width - cropWidth) / 2;
            float top = (height - cropHeight) / 2;
            this.crop.set(left, top, left + cropWidth, top + cropHeight);
        }
        report();
        invalidate();
    }

    private void report() {
        if (this.handler != null) {
            // A new RectF is sent so that later drags do not change the receiver's copy.
            this.handler.sendMessage(this.handler.obtainMessage(0, new RectF(this.crop)));
        }
    }

    /**
     * Scale from image pixels to view pixels, taken as the smaller of the two axis ratios so the
     * whole image shows. A value of 0 means the view is not laid out or the image size is unknown,
     * and callers then skip drawing and touches. Example: a 4000x3000 image in a 1000x1000 view
     * gives 0.25.
     */
    private float scale() {
        if (this.imageWidth <= 0 || this.imageHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        return Math.min((float) getWidth() / this.imageWidth, (float) getHeight() / this.imageHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = scale();
        if (scale == 0) {
            return;
        }
        // Centers the scaled image; in the 0.25 example it is 1000x750 with its top at 125.
        float left = (getWidth() - this.imageWidth * scale) / 2;
        float top = (getHeight() - this.imageHeight * scale) / 2;
        this.shown.set(left, top, left + this.imageWidth * scale, top + this.imageHeight * scale);
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, null, this.shown, this.paint);
        }
        // Maps the crop from image pixels to view pixels using the same offset and scale as the
        // image.
        RectF frame = new RectF(left + this.crop.left * scale, top + this.crop.top * scale, left + this.crop.right * scale, top + this.crop.bottom * scale);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(0x88000000);
        // Four dark bands cover the image above, below, left and right of the frame, leaving the
        // frame area clear.
        canvas.drawRect(this.shown.left, this.shown.top, this.shown.right, frame.top, this.paint);
        canvas.drawRect(this.shown.left, frame.bottom, this.shown.right, this.shown.bottom, this.paint);
        canvas.drawRect(this.shown.left, frame.top, frame.left, frame.bottom, this.paint);
        canvas.drawRect(frame.right, frame.top, this.shown.right, frame.bottom, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // With a border the outline is thick and white; otherwise it is thin and yellow.
        this.paint.setStrokeWidth(this.border ? 12 : 3);
        this.paint.setColor(this.border ? Color.WHITE : Color.YELLOW);
        canvas.drawRect(frame, this.paint);
        if (!this.takenDate.equals("")) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(0xFFFF8800);
            // The date text size is one twentieth of the frame height, drawn right-aligned 10 px
            // inside the frame's bottom-right corner.
            this.paint.setTextSize(frame.height() / 20);
            this.paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.takenDate, frame.right - 10, frame.bottom - 10, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scale = scale();
        // Returning false when there is no scale or in type 2 means the view does not take the
        // gesture, so no later move events reach it.
        if (scale == 0 || this.printType == 2) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                this.lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Converts the finger movement to image pixels by dividing by the scale.
                float dx = (event.getX() - this.lastX) / scale;
                float dy = (event.getY() - this.lastY) / scale;
                // Clamps the move so the frame stays inside the image. Example: with crop.left 100
                // and crop.right 3900 on a 4000-wide image, dx is limited to between -100 and 100.
                dx = Math.max(-this.crop.left, Math.min(dx, this.imageWidth - this.crop.right));
                dy = Math.max(-this.crop.top, Math.min(dy, this.imageHeight - this.crop.bottom));
                this.crop.offset(dx, dy);
                this.lastX = event.getX();
                this.lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Only lifting the finger reports the crop, so listeners get one message per drag
                // rather than one per move.
                report();
                return true;
            default:
                return true;
        }
    }
}
