/*
 * Adds four blank rows and binds each one to a SimpleBookPage numbered 1 to 4, which labels the
 * row and handles taps on it. It supplies back code 19 and leave kind 9 to the base class.
 */
package fenralix.app.dicabook.simplebook;

import android.os.Bundle;

import fenralix.app.dicabook.BookProductActivity;

/**
 * 심플북 디자인 수정 화면: 페이지마다 배치를 고른다. 나가기 확인은 DismissDispatcher 9 이 처리한다.
 */
public class DicaBookDesignUpdateActivity extends BookProductActivity {

	public static final int PAGES = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("디자인 수정", null);
		for (int i = 1; i <= PAGES; i++)
			new SimpleBookPage(i, addRow("", null));
	}

	@Override
	protected int backCode() {
		return 19;
	}

	@Override
	protected int leaveKind() {
		return 9;
	}
}
