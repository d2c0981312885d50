/*
 * Question screen with four tabs whose panels and labels are all looked up in onCreate. Only the
 * fourth tab label gets a click listener, and it sends message 0 to a type-26 MessageHandler. The
 * handler does the tab switch and reload; this class holds the state it uses. That state is
 * selectedTab, isLoading, the four panels, the labels and listContainer. A click is ignored while
 * isLoading is true.
 */
package fenralix.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.handler.MessageHandler;

/**
 * 1:1 문의 화면 (탭 네 개). 네 번째 탭(내 문의)을 누르면 listHandler(MessageHandler type 26)가 그 탭으로
 * 바꾸고 목록을 비운 뒤 QuestionLoadTask로 서버에서 다시 읽는다.
 */
public class QuestionListActivity extends BaseActivity {
	/**
	 * Public so the handler can read and change the current tab.
	 */
	public int selectedTab;
	/**
	 * Read by the tab-4 click to drop clicks while a load is under way.
	 */
	public boolean isLoading;
	public View topPanel;
	public View listPanel;
	public View bottomPanel;
	public View emptyPanel;
	public TextView tab1Label;
	public TextView tab2Label;
	public TextView tab3Label;
	public TextView tab4Label;
	/**
	 * The list holder the handler empties and refills.
	 */
	public ViewGroup listContainer;
	public Handler listHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_list);
		topPanel = findViewById(R.id.question_top_panel);
		listPanel = findViewById(R.id.question_list_panel);
		bottomPanel = findViewById(R.id.question_bottom_panel);
		emptyPanel = findViewById(R.id.question_empty_panel);
		tab1Label = (TextView) findViewById(R.id.question_tab1);
		tab2Label = (TextView) findViewById(R.id.question_tab2);
		tab3Label = (TextView) findViewById(R.id.question_tab3);
		tab4Label = (TextView) findViewById(R.id.question_tab4);
		listContainer = (ViewGroup) findViewById(R.id.question_list);
		listHandler = new MessageHandler(this, 26);
		// The other three labels get no listener here, so tapping them does nothing from this
		// class.
		tab4Label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without this guard a second tap during a load would queue another reload.
				if (!isLoading) {
					listHandler.sendEmptyMessage(0);
				}
			}
		});
	}
}
