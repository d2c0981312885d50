/*
 * Starts a ProductTask as soon as the screen is created and keeps it in task. Back asks through a
 * ResultEvent routed to DismissDispatcher code 24 instead of finishing.
 */
package fenralix.app.instagrambook;

import android.os.Bundle;

import app.dialog.ResultEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.dicabook.DismissDispatcher;
import fenralix.app.dicabook.ProductTask;

/**
 * 인스타그램북을 만드는 화면. 뒤로 가기는 만들기를 그만둘지 묻는다.
 */
public class InstagramBookMakeProcessActivity extends ProductScreenActivity {

	public ProductTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("인스타그램북 만들기", null);
		// Kept in a field so other code can reach the running task.
		task = new ProductTask(this);
		task.execute();
	}

	@Override
	public void onBackPressed() {
		ResultEvent event = new ResultEvent(this, "만들기를 그만두시겠습니까?");
		event.setOnDismissListener(new DismissDispatcher(this, 24));
		event.show();
	}
}
