/*
 * Base activity for every screen. It builds a MessageHandler in onCreate and sends it message 0 in
 * onPostCreate. It drops pending message 0 in onDestroy. It also offers a one-line message dialog
 * and a way to leave without a transition.
 */
package fenralix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.dialog.MessageDialog;
import app.handler.MessageHandler;

/**
 * 앱의 모든 화면이 공유하는 기본 Activity.
 * 화면에 로딩 이미지(loading_image)가 있으면 loadingHandler가 화면이 떠 있는 동안 100ms마다 다시 넣는다.
 * 기본은 MessageHandler type 23이고, 하위 화면은 onCreate에서 자기 type으로 바꾼다.
 */
public class BaseActivity extends FragmentActivity {
	public Handler loadingHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses that swap in their own handler do so after this call, so the swap must happen
		// before onPostCreate sends the first message.
		loadingHandler = new MessageHandler(this, 23);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the subclass onCreate has set its layout and chosen its handler, so the first
		// message goes to the final handler.
		loadingHandler.sendEmptyMessage(0);
	}

	/** 글 한 줄을 확인 창(MessageDialog)으로 알린다. */
	public void showMessage(String message) {
		new MessageDialog(this, message).show();
	}

	/** 넘김 효과 없이 이 화면을 닫는다. intent 가 있으면 먼저 그 화면을 연다. */
	public void leave(Intent intent) {
		if (intent != null)
			startActivity(intent);
		finish();
		// Called after finish so the closing transition is replaced by none.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		// Pending message 0 is cleared before teardown so the handler does not run against a
		// destroyed screen.
		loadingHandler.removeMessages(0);
		super.onDestroy();
	}
}
