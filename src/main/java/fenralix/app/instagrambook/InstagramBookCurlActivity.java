/*
 * Page-through screen for the book: the action button starts ActivityTask 2 to add the book to the
 * cart. Back shows a confirm dialog whose dismissal goes to DismissDispatcher code 22.
 */
package fenralix.app.instagrambook;

import android.os.Bundle;

import app.dialog.ResultEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.calendar.ActivityTask;
import fenralix.app.dicabook.DismissDispatcher;

/**
 * 인스타그램북을 넘겨 보는 화면. "장바구니 담기"는 담은 뒤 이동을 묻고, 뒤로 가기는 표지로 돌아갈지 묻는다.
 */
public class InstagramBookCurlActivity extends ProductScreenActivity {

	public int bookId;
	public boolean fromCart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bookId = getIntent().getIntExtra("instagrambook", 0);
		fromCart = getIntent().getBooleanExtra("FromCart", false);
		setUpScreen("인스타그램북", "장바구니 담기");
	}

	@Override
	protected void onAction() {
		new ActivityTask(this, 2).execute();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so whether the screen closes is left to the dispatcher.
		ResultEvent event = new ResultEvent(this, "표지로 돌아가시겠습니까?");
		event.setOnDismissListener(new DismissDispatcher(this, 22));
		event.show();
	}
}
