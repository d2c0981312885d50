/*
 * Shows the loading layout and replaces the inherited loadingHandler with a MessageHandler bound
 * to this screen and type 21.
 */
package fenralix.app.phonecase;

import android.os.Bundle;

import app.handler.MessageHandler;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * 폰케이스 고르기 화면. 로딩 이미지는 loadingHandler(MessageHandler type 21)가 넣는다.
 */
public class PhoneCaseSelectActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_loading);
		loadingHandler = new MessageHandler(this, 21);
	}
}
