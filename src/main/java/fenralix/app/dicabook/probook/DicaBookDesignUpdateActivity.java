/*
 * Design update variant of BookProductActivity that sets its title and supplies back code 17 and
 * leave kind 5; the base class starts the page task.
 */
package fenralix.app.dicabook.probook;

import android.os.Bundle;

import fenralix.app.dicabook.BookProductActivity;

/**
 * 디자인 수정 화면. 나가기 확인은 DismissDispatcher 5 이 처리한다.
 */
public class DicaBookDesignUpdateActivity extends BookProductActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("디자인 수정", null);
	}

	@Override
	protected int backCode() {
		return 17;
	}

	@Override
	protected int leaveKind() {
		return 5;
	}
}
