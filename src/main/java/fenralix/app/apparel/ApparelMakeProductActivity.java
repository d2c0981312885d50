/*
 * Product screen with a quantity row. Back goes through ActionClickListener 13, and the row opens
 * InputHolder with the current quantity. A confirmed dialog updates the quantity field and the row
 * text. ApparelFragment is added over the whole content area.
 */
package fenralix.app.apparel;

import android.os.Bundle;
import android.widget.TextView;

import app.dialog.ActionClickListener;
import app.dialog.InputHolder;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;

/**
 * 의류 상품 만들기 화면. 이전 버튼은 ActionClickListener 13으로 onBackPressed에 이어진다.
 * 수량 줄은 InputHolder로 수량(1~10)을 받아 줄에 보여 준다. 의류 조각(ApparelFragment)이 로딩 이미지를 보인다.
 */
public class ApparelMakeProductActivity extends ProductScreenActivity {

	/**
	 * Starts at 1 and changes only through a confirmed InputHolder.
	 */
	public int quantity = 1;
	public TextView quantityRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("상품 만들기", null);
		// Replaces the back listener set by ProductScreenActivity.onCreate.
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 13));
		quantityRow = addRow("수량: " + quantity, v -> showQuantity());
		// Added to android.R.id.content, so it sits over the screen's own layout.
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ApparelFragment()).commit();
	}

	private void showQuantity() {
		InputHolder dialog = new InputHolder(this, quantity);
		dialog.setOnDismissListener(d -> {
			// A cancelled dialog keeps the old quantity and text.
			if (dialog.confirmed) {
				quantity = dialog.quantity;
				quantityRow.setText("수량: " + quantity);
			}
		});
		dialog.show();
	}
}
