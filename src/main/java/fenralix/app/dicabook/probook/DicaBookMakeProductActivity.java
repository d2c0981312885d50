/*
 * Make-product variant of BookProductActivity with its own title, back code 18 and leave kind 6;
 * page building comes from the base class.
 */
package fenralix.app.dicabook.probook;

import android.os.Bundle;

import fenralix.app.dicabook.BookProductActivity;

/**
 * 상품 만들기 화면. 나가기 확인은 DismissDispatcher 6 이 처리한다.
 */
public class DicaBookMakeProductActivity extends BookProductActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("상품 만들기", null);
	}

	@Override
	protected int backCode() {
		return 18;
	}

	@Override
	protected int leaveKind() {
		return 6;
	}
}
