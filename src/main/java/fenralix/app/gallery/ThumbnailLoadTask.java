/*
 * Writes a JPEG thumbnail of a device photo into the cache directory under name on a background
 * thread, reusing a file that already exists. Back on the main thread it rebinds the zoom viewer's
 * pages. For types 24 and 25, context must be an ImageZoomViewerActivity; other types do nothing
 * after writing.
 */
package fenralix.app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fenralix.app.photoprint.PhotoRegistry;
import util.ActivityUtil;

/**
 * 묶음 항목의 썸네일(기기 사진 thumbId)을 캐시 폴더에 name 으로 만들어 두고, 끝나면 type 의 화면을 다시 그린다.
 * type 24 = ImageZoomViewerActivity, 25 = ImageZoomViewerAiroActivity.
 */
public class ThumbnailLoadTask extends AsyncTask<Void, Void, Boolean> {
	public final Context context;
	public final int thumbId;
	public final String name;
	public final int type;

	public ThumbnailLoadTask(Context context, int thumbId, String name, int type) {
		this.context = context;
		this.thumbId = thumbId;
		this.name = name;
		this.type = type;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		File file = new File(context.getCacheDir(), name);
		// Any existing file counts as success, and its contents are not checked.
		if (file.exists())
			return true;
		Bitmap bitmap = ActivityUtil.decodeBitmap(256, PhotoRegistry.getPhoto(thumbId).path);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Compressed at JPEG quality 90; the result is whatever compress reports.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		switch (type) {
		case 24:
		case 25:
			((ImageZoomViewerActivity) context).imageAdapter.notifyDataSetChanged();
			break;
		}
	}
}
