/*
 * Copies the selected paths on the main thread, then reads each file's dimensions on a worker
 * thread using bounds-only decoding. It builds one PhotoGroupItem per path. The finished group
 * comes back through a main-looper post that sets result and dismisses the dialog, so result stays
 * null until dismissal.
 */
package fenralix.app.newphotobook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.R;
import model.PhotoGroup;
import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

/**
 * 새 포토북을 불러오는 동안 보이는 대화상자. 고른 사진마다 크기를 읽어 페이지(result)를 만들고,
 * 다 만들면 스스로 닫힌다.
 */
public class NewPhotoBookEvent extends Dialog {

	public PhotoGroup result;

	public NewPhotoBookEvent(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_event);
		((TextView) findViewById(R.id.event_message)).setText("포토북을 불러오는 중입니다.");
		findViewById(R.id.event_yes).setVisibility(android.view.View.GONE);
		findViewById(R.id.event_no).setVisibility(android.view.View.GONE);
		// Taking a copy here means the worker never reads the shared selection, which may change
		// while the worker runs.
		final ArrayList<String> paths = new ArrayList<>();
		for (SelectionTag tag : PhotoTagRegistry.selected)
			paths.add(tag.path);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			PhotoGroup book = new PhotoGroup();
			for (String path : paths) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Only the size is read and no pixels are allocated. A file that cannot be decoded
				// leaves width and height at -1.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				PhotoGroupItem page = new PhotoGroupItem();
				page.path = path;
				page.width = options.outWidth;
				page.height = options.outHeight;
				book.items.add(page);
			}
			main.post(() -> {
				result = book;
				dismiss();
			});
		}).start();
	}
}
