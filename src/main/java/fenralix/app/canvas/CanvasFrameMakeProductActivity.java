/*
 * Product screen for canvas frames. It loads PriceTable and lists the A4 and A3 sizes. It prices
 * the default options A4, frame, width and basic. One option row then opens PriceOptionDialog with
 * the current values. A confirmed dialog copies back the size, frame type, mode and price and
 * rewrites the row; a cancelled one changes nothing. Back goes through ActionClickListener 14.
 */
package fenralix.app.canvas;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.dialog.ActionClickListener;
import app.dialog.PriceOptionDialog;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;
import order.PriceTable;
import order.SizeOption;

/**
 * 캔버스 액자 상품 만들기 화면. 이전 버튼은 ActionClickListener 14로 onBackPressed에 이어진다.
 * 옵션 줄은 PriceOptionDialog(사이즈, 액자/매트, 가로/세로, 가격)를 열고, 확인하면 고른 옵션과
 * 가격을 줄에 보여 준다.
 */
public class CanvasFrameMakeProductActivity extends ProductScreenActivity {

	public final ArrayList<SizeOption> sizes = new ArrayList<SizeOption>();
	public String sizeName = "A4";
	public String frameType = "frame";
	public String sizeMode = "width";
	public int price;
	public TextView optionRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the getPrice call below.
		PriceTable.load(this);
		// Each size has a name and two dimension strings, one longer side first and one shorter
		// side first.
		sizes.add(new SizeOption("A4", "297x210mm", "210x297mm"));
		sizes.add(new SizeOption("A3", "420x297mm", "297x420mm"));
		// The starting price comes from the default field values and the fixed "basic" key.
		price = PriceTable.getPrice(this, sizeName, frameType, sizeMode, "basic");
		setUpScreen("상품 만들기", null);
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 14));
		optionRow = addRow(optionText(), v -> showPriceOption());
	}

	private String optionText() {
		// For example, with the defaults and a price of 25000 the row reads "A4 / frame / width /
		// 25000원".
		return sizeName + " / " + frameType + " / " + sizeMode + " / " + price + "원";
	}

	private void showPriceOption() {
		PriceOptionDialog dialog = new PriceOptionDialog(this);
		dialog.context = this;
		dialog.options = sizes;
		dialog.sizeName = sizeName;
		dialog.frameType = frameType;
		dialog.sizeMode = sizeMode;
		dialog.sizeKey = "basic";
		// A new empty list on every opening, so nothing carries over from an earlier dialog.
		dialog.matchedKeys = new ArrayList();
		dialog.setOnDismissListener(d -> {
			// The price is taken from the dialog, not looked up again here.
			if (dialog.confirmed) {
				sizeName = dialog.sizeName;
				frameType = dialog.frameType;
				sizeMode = dialog.sizeMode;
				price = dialog.price;
				optionRow.setText(optionText());
			}
		});
		dialog.show();
	}
}
