/*
 * Tumbler editing screen. onCreate stores the design path from the intent in the static config
 * shared across the app and adds a row that only sets hasChanges. The action button starts
 * SelectLoadTask with code 22.
 */
package fenralix.app.tumbler;

import android.os.Bundle;

import fenralix.app.ProductScreenActivity;
import fenralix.app.photoprint.id.SelectLoadTask;

/**
 * 텀블러 편집 화면. config.path 는 편집 중인 디자인 파일(extra "config")이다.
 * "사진 바꾸기" 로 고친 것이 있으면 hasChanges 가 true 가 된다. 담기 버튼은 장바구니로 갈지 묻는다.
 */
public class TumblerEditActivity extends ProductScreenActivity {

	/** 편집 중인 디자인 */
	public static class Config {
		public String path;
	}

	public static final Config config = new Config();
	public boolean hasChanges;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra yields null when the extra is absent, so config.path can be null.
		config.path = getIntent().getStringExtra("config");
		setUpScreen("텀블러 편집", "장바구니 담기");
		addRow("사진 바꾸기", v -> hasChanges = true);
	}

	@Override
	protected void onAction() {
		new SelectLoadTask(this, 22).execute(new Void[0]);
	}
}
