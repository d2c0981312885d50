/*
 * Sets the region to the whole photo by reading only the file's image header, without decoding
 * pixels: left and top stay 0, and right and bottom take the width and height.
 */
package fenralix.app.photoprint.id;

import android.graphics.BitmapFactory;

/**
 * 편집할 사진 파일과 그 사진에서 쓸 영역(픽셀). 처음에는 사진 전체다.
 */
public class IdPhotoImage {
	public final String path;
	public float left;
	public float top;
	public float right;
	public float bottom;

	public IdPhotoImage(String path) {
		this.path = path;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		this.right = options.outWidth;
		this.bottom = options.outHeight;
	}
}
