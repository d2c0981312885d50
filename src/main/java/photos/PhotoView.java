/*
 * View that inflates the loading layout into itself and runs its loading handler only while it is
 * attached to a window.
 */
package photos;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.handler.MessageHandler;
import fenralix.app.R;

/**
 * 사진 자리에 로딩 이미지를 보여 주는 뷰. 창에 붙어 있는 동안 loadingHandler(MessageHandler type 13)가
 * 100ms마다 로딩 이미지를 다시 넣는다.
 */
public class PhotoView extends FrameLayout {
	public final Handler loadingHandler = new MessageHandler(this, 13);

	public PhotoView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.screen_loading, this, true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		loadingHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing queued message 0 before detaching leaves no refresh pending for a view that is
		// leaving the window.
		loadingHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}
}
