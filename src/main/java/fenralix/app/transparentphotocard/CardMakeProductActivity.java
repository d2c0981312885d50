/*
 * On entry, starts a background task that decodes each selected photo and writes it as a JPEG into
 * the card folder under the cache directory, then shows the count in the status line. The static
 * instance lets the finished task reach the screen. The back key opens a cancel-confirm dialog,
 * and its dismissal goes to DismissDispatcher with code 20.
 */
package fenralix.app.transparentphotocard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;

import app.dialog.ConfirmDialog;
import fenralix.app.ProductScreenActivity;
import fenralix.app.photocard.DismissDispatcher;
import model.PhotoTagRegistry;

/**
 * 투명 포토카드 제작 화면. 들어오면 고른 사진들로 카드 그림을 만든다(task).
 * 뒤로 가기는 제작을 그만둘지 묻는다. 떠 있는 동안 instance 가 이 화면이다.
 */
public class CardMakeProductActivity extends ProductScreenActivity {

	public static CardMakeProductActivity instance;
	public AsyncTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setUpScreen("투명 포토카드 제작", null);
		setStatus("제작 중");
		task = new MakeTask(new File(getCacheDir(), "card")).execute(new Void[0]);
	}

	@Override
	public void onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog(this, "제작을 취소하시겠습니까?", "예", "아니오");
		dialog.setOnDismissListener(new DismissDispatcher(this, 20));
		dialog.show();
	}

	/** 고른 사진마다 카드 그림(JPEG)을 dir 에 만든다. 취소되면 그 자리에서 멈춘다. */
	static class MakeTask extends AsyncTask<Void, Void, Integer> {
		private final File dir;

		MakeTask(File dir) {
			this.dir = dir;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			dir.mkdirs();
			int made = 0;
			// isCancelled is checked before each photo, so a cancel takes effect after the file in
			// progress is done.
			for (int i = 0; i < PhotoTagRegistry.selected.size() && !isCancelled(); i++) {
				Bitmap bitmap = BitmapFactory.decodeFile(PhotoTagRegistry.selected.get(i).path);
				if (bitmap == null) {
					continue;
				}
				// Files are named by the photo's position in the selection, so a photo that fails
				// to decode leaves a gap, for example card_0.jpg and card_2.jpg with no
				// card_1.jpg.
				try (FileOutputStream out = new FileOutputStream(new File(dir, "card_" + i + ".jpg"))) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					made++;
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			return made;
		}

		@Override
		protected void onPostExecute(Integer made) {
			if (instance != null) {
				instance.setStatus(made + "장 제작 완료");
			}
		}
	}
}
