/*
 * Frame download screen that sets its title and uses leave kind 13 for the exit confirmation.
 */
package fenralix.app.download;

import android.os.Bundle;

/**
 * 액자 내려받기 화면.
 */
public class FrameMainActivity extends DownloadScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("액자 내려받기", null);
	}

	@Override
	protected int leaveKind() {
		return 13;
	}
}
