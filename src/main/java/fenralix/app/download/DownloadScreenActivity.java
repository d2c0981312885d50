/*
 * Base for the download screens. A back press shows a ResultEvent that asks whether to finish, and
 * its dismissal goes to a DismissDispatcher of the subclass's leaveKind(); super.onBackPressed is
 * not called here.
 */
package fenralix.app.download;

import app.dialog.ResultEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.dicabook.DismissDispatcher;

/**
 * 내려받기 화면들의 공통 부분: 나가기 전에 확인을 묻는다 (leaveKind 의 DismissDispatcher).
 */
public abstract class DownloadScreenActivity extends ProductScreenActivity {

	protected abstract int leaveKind();

	@Override
	public void onBackPressed() {
		ResultEvent event = new ResultEvent(this, "내려받기를 마치시겠습니까?");
		event.setOnDismissListener(new DismissDispatcher(this, leaveKind()));
		event.show();
	}
}
