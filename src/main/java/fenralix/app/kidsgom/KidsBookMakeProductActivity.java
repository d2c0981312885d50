/*
 * This screen has no action button and creates and runs a ProductTask in onCreate. The back key
 * opens a ResultEvent whose dismissal goes to DismissDispatcher with code -1.
 */
package fenralix.app.kidsgom;

import android.os.Bundle;

import app.dialog.ResultEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.dicabook.DismissDispatcher;
import fenralix.app.dicabook.ProductTask;

/**
 * 키즈북을 만드는 화면. 뒤로 가기는 만들기를 그만둘지 묻는다 (DismissDispatcher 의 default).
 */
public class KidsBookMakeProductActivity extends ProductScreenActivity {

	public ProductTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("키즈북 만들기", null);
		// A new task is created and executed on every onCreate, so a recreated screen starts it
		// again.
		task = new ProductTask(this);
		task.execute();
	}

	@Override
	public void onBackPressed() {
		ResultEvent event = new ResultEvent(this, "만들기를 그만두시겠습니까?");
		event.setOnDismissListener(new DismissDispatcher(this, -1));
		event.show();
	}
}
