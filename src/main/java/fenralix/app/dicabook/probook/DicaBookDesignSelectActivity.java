/*
 * Design select screen that shows the "Product" extra as its status text and leaves the status
 * unset when the extra is absent.
 */
package fenralix.app.dicabook.probook;

import android.os.Bundle;

import fenralix.app.ProductScreenActivity;

/**
 * 책 디자인 고르기 화면. "Product" 로 받은 상품 코드를 보인다.
 */
public class DicaBookDesignSelectActivity extends ProductScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("디자인 선택", null);
		String product = getIntent().getStringExtra("Product");
		if (product != null)
			setStatus(product);
	}
}
