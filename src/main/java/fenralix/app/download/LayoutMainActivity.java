/*
 * Layout download screen that sets its title and uses leave kind 14 for the exit confirmation.
 */
package fenralix.app.download;

import android.os.Bundle;

/**
 * 레이아웃 내려받기 화면.
 */
public class LayoutMainActivity extends DownloadScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("레이아웃 내려받기", null);
	}

	@Override
	protected int leaveKind() {
		return 14;
	}
}
