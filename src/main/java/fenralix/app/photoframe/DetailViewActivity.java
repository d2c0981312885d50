/*
 * Sets up the detail screen for the frame named by the FRAME_NAME extra, keeping that name in
 * frameName, and sends the action button's clicks to a DetailEvent built on this activity.
 */
package fenralix.app.photoframe;

import android.os.Bundle;

import app.dialog.DetailEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;

/**
 * 포토액자 상세 화면. 다운로드 버튼을 누르면 액자 파일(extra "FRAME_NAME")을 내려받고,
 * 다 받으면 액자 목록으로 돌아간다.
 */
public class DetailViewActivity extends ProductScreenActivity {

	public String frameName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves frameName null, and that null is passed on to setUpScreen.
		frameName = getIntent().getStringExtra("FRAME_NAME");
		setUpScreen(frameName, "다운로드");
		findViewById(R.id.action_button).setOnClickListener(new DetailEvent(this));
	}
}
