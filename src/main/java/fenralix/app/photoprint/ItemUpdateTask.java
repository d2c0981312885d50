/*
 * Background task that builds a settings row thumbnail showing the item's border and date options.
 * doInBackground first looks in BitmapLruCache under a key made from path, border and date flag.
 * On a miss it decodes a small rotated bitmap, draws the options onto a mutable copy and caches
 * the result. onPostExecute removes the task from the activity's updateTasks and sets the image.
 * previewImage and item must be set before execute.
 */
package fenralix.app.photoprint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.ImageView;

import model.PrintItem;
import util.ActivityUtil;

/**
 * 설정 목록 한 줄의 썸네일을 사진의 지금 옵션(테두리, 촬영일)대로 그린다. 결과는 BitmapLruCache 에 둔다.
 */
public final class ItemUpdateTask extends AsyncTask<Void, Void, Bitmap> {
    public final PrintSettingActivity activity;
    public ImageView previewImage;
    public PrintItem item;

    public ItemUpdateTask(PrintSettingActivity activity) {
        this.activity = activity;
    }

    private String cacheKey() {
        // Changing border or the date flag gives a new key, so the old thumbnail is not reused;
        // for example, a path with border 1 and date flag 0 ends in |1|0.
        return this.item.imagePath + "|" + this.item.border + "|" + this.item.showTakenDate;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        String key = cacheKey();
        Bitmap cached = BitmapLruCache.getInstance().get(key);
        if (cached != null) {
            return cached;
        }
        // The bitmap is decoded at size 200 with the file's rotation; a failed decode returns null
        // and leaves the row image as it was.
        Bitmap source = ActivityUtil.decodeBitmap(200, ActivityUtil.getRotation(this.item.imagePath), this.item.imagePath);
        if (source == null) {
            return null;
        }
        // The copy gives a mutable ARGB bitmap that Canvas can draw on.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (this.item.border == 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // The border stroke is one twentieth of the width and centered on the edges, so about
            // half of it shows: on a 200 px wide thumbnail the stroke is 10 px and 5 px is
            // visible.
            paint.setStrokeWidth(bitmap.getWidth() / 20f);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        }
        if (this.item.showTakenDate == 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFF8800);
            paint.setTextSize(bitmap.getHeight() / 10f);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.item.takenDate, bitmap.getWidth() - 4, bitmap.getHeight() - 4, paint);
        }
        BitmapLruCache.getInstance().put(key, bitmap);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        this.activity.updateTasks.remove(this);
        if (bitmap != null) {
            this.previewImage.setImageBitmap(bitmap);
        }
    }
}
