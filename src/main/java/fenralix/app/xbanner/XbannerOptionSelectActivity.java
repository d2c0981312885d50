/*
 * Shows the X-banner option. Tapping the option text opens OptionSelectEvent with the current
 * index and the option names read from resources, and DismissDispatcher handles the dialog's
 * result under code 24.
 */
package fenralix.app.xbanner;

import android.os.Bundle;

import app.dialog.OptionSelectEvent;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.DismissDispatcher;

/**
 * X배너 옵션 화면. 옵션 글을 누르면 옵션 선택 창이 뜨고, 고른 옵션과 그 가격을 보인다.
 */
public class XbannerOptionSelectActivity extends BaseActivity {

	/** 고른 옵션의 가격과 기본 가격 */
	public static class Option {
		public int basePrice;
		public int price;
	}

	/**
	 * Starts at 0, so the first option is preselected the first time the dialog opens.
	 */
	public int selectedIndex;
	public String[] options;
	public final Option option = new Option();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xbanner_option);
		options = getResources().getStringArray(R.array.xbanner_options);
		option.basePrice = getResources().getInteger(R.integer.xbanner_base_price);
		findViewById(R.id.option_text).setOnClickListener(v -> {
			OptionSelectEvent dialog = new OptionSelectEvent(this, selectedIndex, options);
			dialog.setOnDismissListener(new DismissDispatcher(this, 24));
			dialog.show();
		});
	}
}
