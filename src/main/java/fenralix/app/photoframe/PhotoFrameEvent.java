/*
 * Downloads a frame file into the app's private frame folder while a non-cancelable progress
 * dialog is showing. onCreate starts Downloader.download, then checks the shared
 * DownloadState.isDownloading flag on the main thread every 100 ms. Once the flag is false, it
 * sets success from whether the file now exists, shows a network warning if it does not, and
 * dismisses. Callers read success after the dialog is dismissed.
 */
package fenralix.app.photoframe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import fenralix.app.R;
import fenralix.app.download.DownloadState;
import files.PathUtil;
import net.UrlUtil;
import transfer.Downloader;

/**
 * 액자 파일 내려받기 창. 보이면 내려받기를 시작하고, 다 받으면 파일이 생겼는지를 success 에 두고 닫힌다.
 * 받지 못했으면 그것을 알린다.
 */
public class PhotoFrameEvent extends Dialog {

	public boolean success;
	public final String frameName;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PhotoFrameEvent(Context context, String frameName) {
		super(context);
		this.frameName = frameName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress);
		setCancelable(false);
		((TextView) findViewById(R.id.progress_text)).setText(frameName + " 액자를 다운로드 합니다.");
		// mkdirs creates the folder if it is missing; its result is not checked, so a failure
		// shows up only as success being false.
		String dir = getContext().getFilesDir().getPath() + "/frame/";
		new File(dir).mkdirs();
		// 파일 이름의 빈칸은 주소에 쓸 수 있게 %20 으로 바꾼다.
		Downloader.download(dir, frameName, UrlUtil.join("https://app100.printshop.example//download/photoframe/", frameName).replace(" ", "%20"));
		// The first check waits 100 ms, and each rerun posts this same Runnable again, so checking
		// stops only after the flag clears.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (DownloadState.isDownloading) {
					handler.postDelayed(this, 100);
					return;
				}
				success = new File(PathUtil.join(dir, frameName)).exists();
				if (!success)
					Toast.makeText(getContext(), "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				dismiss();
			}
		}, 100);
	}
}
