/*
 * Sets the make-product title and hooks the back button to ActionClickListener code 16. Unlike
 * BookProductActivity, it starts no page-building task.
 */
package fenralix.app.dicabook;

import android.os.Bundle;

import app.dialog.ActionClickListener;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;

/**
 * 디카북 상품 만들기 화면. 이전 버튼은 ActionClickListener 16으로 onBackPressed에 이어진다.
 */
public class DicaBookMakeProductActivity extends ProductScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("상품 만들기", null);
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 16));
	}
}
