/*
 * Reads the sticker and its position from the Intent, with position defaulting to 0, and shows the
 * sticker as the status. The action button asks for confirmation in a ResultEvent whose dismissal
 * goes to DismissDispatcher kind 15 with this activity as the target.
 */
package fenralix.app.download;

import android.os.Bundle;

import app.dialog.ResultEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.dicabook.DismissDispatcher;

/**
 * 스티커 하나의 상세 화면. "선택"을 확인하면 스티커("STICKER")와 위치("POS")를 돌려주고 닫힌다.
 */
public class StickerDetailActivity extends ProductScreenActivity {

	public String sticker;
	public int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sticker = getIntent().getStringExtra("STICKER");
		position = getIntent().getIntExtra("POS", 0);
		setUpScreen("스티커", "선택");
		setStatus(sticker);
	}

	@Override
	protected void onAction() {
		ResultEvent event = new ResultEvent(this, "이 스티커를 사용하시겠습니까?");
		event.setOnDismissListener(new DismissDispatcher(this, 15));
		event.show();
	}
}
