/*
 * Editor screen whose save button asks through CartActivity.askToPut to add "알루미늄 액자" to the cart.
 * The next step goes to DismissDispatcher 27 with a new AluminumHolder.
 */
package fenralix.app.aluminum;

import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.photocard.DismissDispatcher;
import holder.AluminumHolder;

/**
 * 알루미늄 액자 편집 화면. 담기 버튼은 장바구니에 담을지 묻고, 담으면 장바구니로 간다.
 */
public class AluminumEditActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_edit);
		findViewById(R.id.save_button).setOnClickListener(v -> {
			// -1 means no photo count and null means the cart row has no screen to reopen;
			// dispatcher 27 is called whether or not the item was added.
			CartActivity.askToPut(this, "알루미늄 액자", -1, null, new DismissDispatcher(new AluminumHolder(this), 27));
		});
	}
}
