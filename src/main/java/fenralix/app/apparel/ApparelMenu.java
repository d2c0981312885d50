/*
 * Menu screen built from R.array.apparel_menu. Drawing always goes through a type-27
 * MessageHandler: onCreate and every tap send message 0, and the handler calls refresh. refresh
 * rebuilds one TextView per name, marking selectedIndex in red. Taps only set selectedIndex and
 * queue a redraw.
 */
package fenralix.app.apparel;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.handler.MessageHandler;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * 의류 상품 메뉴. 항목을 누르면 selectedIndex가 바뀌고 menuHandler(MessageHandler type 27)가
 * refresh()로 메뉴를 다시 그린다 (고른 항목은 빨간 글자).
 */
public class ApparelMenu extends BaseActivity {
	public String[] menuNames;
	/**
	 * Defaults to 0, so the first item is red on the first draw.
	 */
	public int selectedIndex;
	public LinearLayout menuList;
	public Handler menuHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apparel_menu);
		menuNames = getResources().getStringArray(R.array.apparel_menu);
		menuList = (LinearLayout) findViewById(R.id.apparel_menu_list);
		menuHandler = new MessageHandler(this, 27);
		// The first draw also goes through the handler rather than calling refresh directly.
		menuHandler.sendEmptyMessage(0);
	}

	public void refresh() {
		// All rows are removed and rebuilt on every redraw, so the listeners are recreated each
		// time.
		menuList.removeAllViews();
		for (int i = 0; i < menuNames.length; i++) {
			final int index = i;
			TextView item = new TextView(this);
			item.setText(menuNames[i]);
			item.setTextColor(i == selectedIndex ? Color.RED : Color.BLACK);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectedIndex = index;
					// The menu is redrawn by the handler instead of inside the click.
					menuHandler.sendEmptyMessage(0);
				}
			});
			menuList.addView(item);
		}
	}
}
