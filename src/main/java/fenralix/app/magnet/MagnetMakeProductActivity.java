/*
 * Sets up the product-making screen with a null action label. It then gives the back button a
 * listener that holds this screen and code 5.
 */
package fenralix.app.magnet;

import android.os.Bundle;

import app.dialog.ActionClickListener;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;

/**
 * 상품 만들기 화면. 이전 버튼은 ActionClickListener 5로 onBackPressed에 이어진다.
 */
public class MagnetMakeProductActivity extends ProductScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("상품 만들기", null);
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 5));
	}
}
