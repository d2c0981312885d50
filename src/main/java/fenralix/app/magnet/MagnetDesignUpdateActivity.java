/*
 * Sets up the design-editing screen with a null action label. It then gives the back button a
 * listener that holds this screen and code 4.
 */
package fenralix.app.magnet;

import android.os.Bundle;

import app.dialog.ActionClickListener;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;

/**
 * 디자인 수정 화면. 이전 버튼은 ActionClickListener 4로 onBackPressed에 이어진다.
 */
public class MagnetDesignUpdateActivity extends ProductScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("디자인 수정", null);
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 4));
	}
}
