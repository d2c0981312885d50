/*
 * X-banner editing screen: setUpScreen gives it a title and an action label, and the action button
 * starts SelectLoadTask with code 23.
 */
package fenralix.app.xbanner;

import android.os.Bundle;

import fenralix.app.ProductScreenActivity;
import fenralix.app.photoprint.id.SelectLoadTask;

/**
 * X배너 편집 화면. 담기 버튼은 장바구니로 갈지 묻는다.
 */
public class XbannerEditActivity extends ProductScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("X배너 편집", "장바구니 담기");
	}

	@Override
	protected void onAction() {
		new SelectLoadTask(this, 23).execute(new Void[0]);
	}
}
