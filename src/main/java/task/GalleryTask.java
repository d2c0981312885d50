/*
 * Refreshes the gallery grid after a delay. The background step does nothing, and onPostExecute
 * calls GalleryActivity.refresh on the main thread once the task has run.
 */
package task;

import android.os.AsyncTask;

import fenralix.app.gallery.GalleryActivity;

/**
 * 사진 확인 창이 닫힌 뒤 갤러리 그리드를 다시 그리는 작업. selected 는 그 창에서 사진을 골랐는지.
 */
public class GalleryTask extends AsyncTask<Void, Void, Void> {
	public final GalleryActivity gallery;
	public final boolean selected;

	public GalleryTask(GalleryActivity gallery, boolean selected) {
		this.gallery = gallery;
		this.selected = selected;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		gallery.refresh();
	}
}
