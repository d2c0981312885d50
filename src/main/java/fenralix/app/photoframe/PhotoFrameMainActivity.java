/*
 * Frame list screen. When opened with ChangePhoto true, it clears the shared selection and starts
 * SelectMainActivity in change mode under request code 12. Whatever result comes back is passed
 * unchanged to its own caller, and the screen then closes.
 */
package fenralix.app.photoframe;

import android.content.Intent;
import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.photoprint.id.SelectMainActivity;
import model.PhotoTagRegistry;

/**
 * 포토액자 첫 화면 (액자 목록). "ChangePhoto" 가 true 면 사진을 다시 고르러 온 것이다:
 * 사진 고르기 화면을 열고, 거기서 고른 사진을 부른 화면에 그대로 돌려준다.
 */
public class PhotoFrameMainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("ChangePhoto", false)) {
			PhotoTagRegistry.selected.clear();
			startActivityForResult(new Intent(this, SelectMainActivity.class).putExtra("CHANGE_PHOTO", true), 12);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every request code and result, including a cancel, is forwarded, so the caller sees the
		// picker's outcome directly.
		setResult(resultCode, data);
		finish();
	}
}
