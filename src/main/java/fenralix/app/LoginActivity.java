/*
 * Login screen. It wires a show/hide toggle to the password field and starts a type-25
 * MessageHandler with message 0 from onCreate. When request 10 comes back with RESULT_OK, it
 * passes the returned data to its own caller and finishes. Any other result leaves the screen
 * open. Pending handler messages are cleared in onDestroy.
 */
package fenralix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import app.handler.MessageHandler;

/**
 * 로그인 화면. 화면이 자리를 잡으면 layoutHandler(MessageHandler type 25)가 네이버 로그인을
 * 요청 코드 10으로 연다. 로그인되면 그 결과를 부른 화면에 돌려주고 닫힌다. 비밀번호 칸 끝의 아이콘은
 * 가림을 켜고 끈다.
 */
public class LoginActivity extends BaseActivity {
	public View loginLayout;
	public Handler layoutHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		loginLayout = findViewById(R.id.login_layout);
		// The delegate receives the password field and the toggle view directly.
		new PasswordToggleEndIconDelegate((EditText) findViewById(R.id.login_password), findViewById(R.id.login_password_toggle));
		layoutHandler = new MessageHandler(this, 25);
		layoutHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed login leaves this screen open for another try.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared before teardown because this handler is separate from loadingHandler, which
		// BaseActivity clears on its own.
		layoutHandler.removeMessages(0);
		super.onDestroy();
	}
}
