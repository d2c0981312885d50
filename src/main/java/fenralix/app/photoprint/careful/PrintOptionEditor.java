/*
 * Decodes the photo at a reduced sample size and applies flip and rotation. It then draws a
 * thumbnail on a white canvas shaped like the paper, with a long side of 240 pixels. Border, print
 * type, brightness and taken date come from item and change only the drawing, never the item. The
 * cancelled flag is checked after decoding and again before the result is set on imageView.
 */
package fenralix.app.photoprint.careful;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;

import model.PrintItem;

/**
 * 설정 목록 한 줄의 썸네일을 사진의 옵션(회전, 반전, 인화 방식, 밝게보정, 테두리, 촬영일)대로 백그라운드에서 그린다.
 * runThumbnailTask 가 같은 ImageView 의 앞선 작업을 cancelled 로 표시하면 그 결과는 버린다.
 */
public final class PrintOptionEditor extends AsyncTask<Void, Void, Bitmap> {
	/** 썸네일의 긴 변 픽셀. */
	static final int THUMBNAIL_SIZE = 240;

	public final CarefulPrintSettingActivity activity;
	public ImageView imageView;
	public PrintItem item;
	/**
	 * Boxed Boolean that runThumbnailTask sets from outside; it is read on both the worker thread
	 * and the UI thread.
	 */
	public Boolean cancelled = Boolean.FALSE;

	public PrintOptionEditor(CarefulPrintSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Bitmap doInBackground(Void... params) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(this.item.imagePath, bounds);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		int longSide = Math.max(bounds.outWidth, bounds.outHeight);
		// Doubles the sample size while the halved image would still be at least 240 on its long
		// side. A 4000-pixel side ends at 16, decoding to 250, since 4000/32 = 125 falls below
		// 240.
		while (longSide / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
			options.inSampleSize *= 2;
		}
		Bitmap source = BitmapFactory.decodeFile(this.item.imagePath, options);
		if (source == null || this.cancelled) {
			return null;
		}
		// 회전과 반전을 먼저 적용한다.
		Matrix matrix = new Matrix();
		if (this.item.flipped) {
			// Scaling before rotating mirrors the photo in its own orientation, and the rotation
			// is applied after that.
			matrix.postScale(-1f, 1f);
		}
		matrix.postRotate(this.item.rotation);
		Bitmap photo = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		int width = photo.getWidth();
		int height = photo.getHeight();

		// 인화지의 비율은 사이즈의 자르기 비율이며, 사진의 방향에 맞춰 눕히거나 세운다.
		float ratio = (float) width / height;
		if (this.item.cropWidth > 0 && this.item.cropHeight > 0) {
			float shortSide = Math.min(this.item.cropWidth, this.item.cropHeight);
			float longPaper = Math.max(this.item.cropWidth, this.item.cropHeight);
			// With a 4 by 6 crop, a landscape photo gets ratio 1.5 and a portrait photo 0.667.
			// Without crop values the photo's own ratio is kept.
			ratio = width >= height ? longPaper / shortSide : shortSide / longPaper;
		}
		// The long side is always 240: ratio 1.5 gives 240 by 160, and ratio 0.667 gives 160 by
		// 240.
		int paperWidth = ratio >= 1f ? THUMBNAIL_SIZE : Math.round(THUMBNAIL_SIZE * ratio);
		int paperHeight = ratio >= 1f ? Math.round(THUMBNAIL_SIZE / ratio) : THUMBNAIL_SIZE;
		Bitmap result = Bitmap.createBitmap(paperWidth, paperHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.WHITE);

		// 테두리가 있으면 사진은 흰 여백 안쪽에 놓인다.
		int margin = this.item.border == 1 ? Math.round(Math.min(paperWidth, paperHeight) * 0.05f) : 0;
		RectF target = new RectF(margin, margin, paperWidth - margin, paperHeight - margin);
		Rect from = new Rect(0, 0, width, height);
		float targetRatio = target.width() / target.height();
		if (this.item.printType == 1) {
			// 인화지맞춤: 인화지를 채우도록 사진의 가운데를 자른다.
			if ((float) width / height > targetRatio) {
				// Example: a 300 by 150 photo drawn into a 1.5 target cuts round((300 - 225) / 2)
				// = 38 columns from each side.
				int cut = Math.round((width - height * targetRatio) / 2);
				from.set(cut, 0, width - cut, height);
			} else {
				int cut = Math.round((height - width / targetRatio) / 2);
				from.set(0, cut, width, height - cut);
			}
		} else {
			// 이미지맞춤: 사진 전체가 보이도록 인화지 안에 맞추고 남는 곳은 흰색이다.
			if ((float) width / height > targetRatio) {
				// Example: a 300 by 100 photo in a 224 by 144 target is drawn about 224 by 74.7,
				// inset about 34.7 at top and bottom.
				float h = target.width() * height / width;
				target.inset(0, (target.height() - h) / 2);
			} else {
				float w = target.height() * width / height;
				target.inset((target.width() - w) / 2, 0);
			}
		}
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		if (this.item.correction == 1) {
			// 밝게보정: 밝기를 조금 올린다.
			ColorMatrix brighten = new ColorMatrix();
			// Each colour channel is scaled by 1.1 and raised by 20, and alpha is unchanged: 100
			// becomes 130, and results past 255 clamp.
			brighten.set(new float[]{1.1f, 0, 0, 0, 20, 0, 1.1f, 0, 0, 20, 0, 0, 1.1f, 0, 20, 0, 0, 0, 1, 0});
			paint.setColorFilter(new ColorMatrixColorFilter(brighten));
		}
		canvas.drawBitmap(photo, from, target, paint);
		if (this.item.showTakenDate == 1 && this.item.takenDate != null && !this.item.takenDate.isEmpty()) {
			// 촬영일은 오른쪽 아래에 주황색 글자로 찍힌다.
			Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
			text.setColor(Color.rgb(255, 140, 0));
			// Text size follows the paper height, 160 / 12 ≈ 13.3 pixels for a landscape
			// thumbnail. The text sits 4 pixels inside the drawn photo's lower right corner.
			text.setTextSize(paperHeight / 12f);
			text.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(this.item.takenDate, target.right - 4, target.bottom - 4, text);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		// Rechecks cancelled on the UI thread, because a newer task may have been started for the
		// same ImageView while this one was drawing.
		if (bitmap != null && !this.cancelled) {
			this.imageView.setImageBitmap(bitmap);
		}
	}
}
