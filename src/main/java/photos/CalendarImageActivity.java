/*
 * Calendar photo screen. It shows a loading layout, adds two loading fragments to the content area
 * in one transaction, and lays a full-size PhotoView on top; each of these parts runs its own
 * loading image.
 */
package photos;

import android.os.Bundle;
import android.content.Context;
import android.view.ViewGroup;

import app.handler.MessageHandler;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * 달력 사진 화면. 로딩 이미지는 loadingHandler(MessageHandler type 11)가 넣고, 사진 조각·사진 목록 조각과
 * 사진 뷰(PhotoView)도 각자 로딩 이미지를 보인다.
 */
public class CalendarImageActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_loading);
		// loadingHandler is assigned here but not declared here, so the field inherited from the
		// superclass receives the type 11 handler.
		loadingHandler = new MessageHandler(this, 11);
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhotoFragment())
				.add(android.R.id.content, new PhotoListFragment()).commit();
		addContentView(new PhotoView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public Context getContext() {
		return this;
	}
}
