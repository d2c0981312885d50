/*
 * Shows the photo being edited, decoded with its larger side bounded by the larger side of the
 * view, and keeps the IdPhotoImage it came from in photoImage.
 */
package fenralix.app.diagonal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import fenralix.app.photoprint.id.IdPhotoImage;
import util.ActivityUtil;

/**
 * 대각선 액자 편집 영역. 편집할 사진을 영역 크기에 맞춰 줄여 보여 준다.
 */
public class DiagonalEditView extends ImageView {
	public IdPhotoImage photoImage;

	public DiagonalEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageFile(IdPhotoImage image) {
		photoImage = image;
		// The view's width and height are zero until it has been laid out, so the decode bound
		// depends on when this is called.
		Bitmap bitmap = ActivityUtil.decodeBitmap(Math.max(getWidth(), getHeight()), image.path);
		setImageBitmap(bitmap);
	}
}
