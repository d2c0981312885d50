/*
 * Shows the material row and its price. The material button opens MaterialOptionEvent with the
 * current index. Its dismissal goes to DismissDispatcher with this screen and code 0. refresh
 * redraws the price from a resource array indexed by selectedIndex.
 */
package fenralix.app.photocard;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.dialog.MaterialOptionEvent;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.TextFormatter;

/**
 * 포토카드 옵션 화면. 재질 버튼을 누르면 재질 선택 창이 뜨고, 고른 재질의 아이콘, 이름, 가격을 보인다.
 */
public class PhotocardOptionActivity extends BaseActivity {

	/** 0 무광, 1 유광, 2 스파클, 그 밖 프리즘 */
	public int selectedIndex;
	public ImageView iconView;
	public TextView labelView;
	/** 재질별 가격 목록 */
	protected int pricesRes = R.array.photocard_material_prices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photocard_option);
		iconView = (ImageView) findViewById(R.id.material_icon);
		labelView = (TextView) findViewById(R.id.material_label);
		findViewById(R.id.material_button).setOnClickListener(v -> showOptions());
		// Called once in onCreate so a price shows before any choice is made, using index 0.
		refresh();
	}

	/** 재질 선택 창을 띄운다. */
	protected void showOptions() {
		MaterialOptionEvent dialog = new MaterialOptionEvent(this, selectedIndex);
		dialog.setOnDismissListener(new DismissDispatcher(this, 0));
		dialog.show();
	}

	/** 고른 재질의 가격을 다시 보인다. 목록 밖의 번호는 마지막 가격을 쓴다. */
	public void refresh() {
		int[] prices = getResources().getIntArray(pricesRes);
		// Clamps the index into the array, so with four prices -1 reads index 0 and 7 reads index
		// 3. The #,##0 pattern then groups thousands with no decimals, so 12000 gives 12,000.
		int price = prices[Math.min(Math.max(selectedIndex, 0), prices.length - 1)];
		((TextView) findViewById(R.id.price_text)).setText(
				TextFormatter.appendFormatted(new DecimalFormat("#,##0"), price, new StringBuilder(), "원"));
	}
}
