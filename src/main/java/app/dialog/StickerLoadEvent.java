/*
 * Shows a progress dialog that cannot be cancelled while a background thread reads a serialized
 * StickerSet from the app files directory. The result is then passed to the main thread, which
 * stores it, sets success and closes. Any read or cast failure leaves set null and success false.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import fenralix.app.R;
import fenralix.app.sticker.StickerSet;

/**
 * 저장해 둔 스티커 상품을 불러오는 창. 앱 폴더의 sticker_set/번호 파일을 읽어 set 에 두고,
 * 읽었으면 success 를 true 로 하여 닫힌다.
 */
public class StickerLoadEvent extends Dialog {

	public boolean success;
	public StickerSet set;
	public final long setId;

	public StickerLoadEvent(Context context, long setId) {
		super(context);
		this.setId = setId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress);
		// Not cancellable, so the user cannot close it before the load thread reports back.
		setCancelable(false);
		((TextView) findViewById(R.id.progress_text)).setText("저장된 스티커를 불러오는 중입니다.");
		File file = new File(getContext().getFilesDir(), "sticker_set/" + setId);
		// A handler on the main looper, so set, success and dismiss all run on the UI thread,
		// where the dismiss listener reads them.
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			StickerSet loaded = null;
			// try-with-resources closes the stream whether the read succeeds or fails.
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				loaded = (StickerSet) in.readObject();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			// Copied into an effectively final local, because the lambda cannot capture loaded,
			// which is reassigned.
			StickerSet result = loaded;
			handler.post(() -> {
				set = result;
				success = result != null;
				dismiss();
			});
		}).start();
	}
}
