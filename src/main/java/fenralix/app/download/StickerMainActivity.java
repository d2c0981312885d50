/*
 * Sticker download screen that sets its title and uses leave kind 16 for the exit confirmation.
 */
package fenralix.app.download;

import android.os.Bundle;

/**
 * 스티커 내려받기 화면.
 */
public class StickerMainActivity extends DownloadScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("스티커 내려받기", null);
	}

	@Override
	protected int leaveKind() {
		return 16;
	}
}
