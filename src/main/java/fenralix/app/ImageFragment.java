/*
 * Base activity for sticker and card editors; it replaces the BaseActivity handler with type 24
 * before onPostCreate sends the first message.
 */
package fenralix.app;

import android.os.Bundle;

import app.handler.MessageHandler;

/**
 * 스티커·카드 편집 화면들의 기본 화면. 화면의 로딩 이미지는 loadingHandler(MessageHandler type 24)가 넣는다.
 */
public class ImageFragment extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingHandler = new MessageHandler(this, 24);
	}
}
