/*
 * Shared frame for product screens: the title bar, the status text and a vertical content list in
 * activity_book_screen. Subclasses call setUpScreen and addRow from their onCreate after super.
 * They react to the action button by overriding onAction. The back button goes through
 * onBackPressed, so overriding that method changes its behaviour too.
 */
package fenralix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 상품 제작 화면들이 함께 쓰는 틀: 제목줄(이전 버튼, 제목, 동작 버튼), 상태 글, 내용 목록.
 * 이전 버튼은 onBackPressed 로, 동작 버튼은 onAction 으로 이어진다.
 */
public class ProductScreenActivity extends BaseActivity {

	public LinearLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every subclass uses this layout, so the ids looked up below must exist in it.
		setContentView(R.layout.activity_book_screen);
		content = (LinearLayout) findViewById(R.id.content);
		findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
		findViewById(R.id.action_button).setOnClickListener(v -> onAction());
	}

	/** 제목과 동작 버튼의 글자를 정한다. action 이 null 이면 동작 버튼을 숨긴다. */
	public void setUpScreen(String title, String action) {
		((TextView) findViewById(R.id.screen_title)).setText(title);
		Button button = (Button) findViewById(R.id.action_button);
		button.setText(action);
		// A null action also sets null text, but the button is then GONE, so only non-null actions
		// are shown.
		button.setVisibility(action == null ? View.GONE : View.VISIBLE);
	}

	public void setStatus(String status) {
		((TextView) findViewById(R.id.screen_status)).setText(status);
	}

	/** 내용 목록에 한 줄을 더하고 그 줄을 돌려준다. */
	public TextView addRow(String text, View.OnClickListener listener) {
		// Inflated against content with attachToRoot false so the row gets content's layout
		// params, then added explicitly at the end.
		TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_album, content, false);
		row.setText(text);
		row.setOnClickListener(listener);
		content.addView(row);
		return row;
	}

	/**
	 * Empty by default; screens that hide the action button never reach it.
	 */
	protected void onAction() {
	}
}
