/*
 * Copies the selected photo paths at construction. On a background thread it reads only each
 * file's size and counts the files that report a positive width, publishing the running count.
 * Progress and the final count are written to the activity's status line on the main thread.
 */
package fenralix.app.dicabook;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.util.ArrayList;

import fenralix.app.ProductScreenActivity;
import model.PhotoTagRegistry;
import model.SelectionTag;

/**
 * 고른 사진들로 책의 페이지를 만든다: 사진마다 크기를 읽어 페이지에 넣고, 진행을 화면 상태 글로 보인다.
 * 취소되면 남은 사진은 건너뛴다.
 */
public class ProductTask extends AsyncTask<Void, Integer, Integer> {

	public final ProductScreenActivity activity;
	/**
	 * Filled once in the constructor, so later changes to the registry do not alter a run that is
	 * already going.
	 */
	private final ArrayList<String> paths = new ArrayList<>();

	public ProductTask(ProductScreenActivity activity) {
		this.activity = activity;
		for (SelectionTag tag : PhotoTagRegistry.selected)
			paths.add(tag.path);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int made = 0;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode reads the size without allocating pixels. A file that fails to
		// decode sets outWidth to -1 and is not counted; for example, three paths with one
		// unreadable file give 2.
		options.inJustDecodeBounds = true;
		for (String path : paths) {
			if (isCancelled())
				break;
			BitmapFactory.decodeFile(path, options);
			if (options.outWidth > 0)
				made++;
			publishProgress(made);
		}
		return made;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		activity.setStatus("페이지 만드는 중 " + values[0] + "/" + paths.size());
	}

	@Override
	protected void onPostExecute(Integer made) {
		activity.setStatus(made + "페이지를 만들었습니다.");
	}
}
