/*
 * Photo book editor on the shared product frame, with no action button; back opens a yes/no dialog
 * handled by DismissDispatcher 25.
 */
package fenralix.app.airophotobook;

import android.os.Bundle;

import app.dialog.ConfirmDialog;
import fenralix.app.ProductScreenActivity;
import fenralix.app.photocard.DismissDispatcher;

/**
 * 아이로 세로형 포토북 편집 화면. 뒤로 가기는 편집을 그만둘지 묻는다.
 */
public class AiroPortraitEditActivity extends ProductScreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("아이로 포토북 편집", null);
	}

	@Override
	public void onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog(this, "편집을 그만두시겠습니까?", "예", "아니오");
		// The dialog does not close the screen itself; what happens on dismiss is left to
		// DismissDispatcher 25.
		dialog.setOnDismissListener(new DismissDispatcher(this, 25));
		dialog.show();
	}
}
