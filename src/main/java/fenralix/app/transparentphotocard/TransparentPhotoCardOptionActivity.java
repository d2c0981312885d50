/*
 * Transparent card variant of the photo card option screen: it supplies its own price array and
 * opens the finish picker, whose result DismissDispatcher handles under code 21.
 */
package fenralix.app.transparentphotocard;

import android.os.Bundle;

import app.dialog.TransparentOptionEvent;
import fenralix.app.R;
import fenralix.app.photocard.DismissDispatcher;
import fenralix.app.photocard.PhotocardOptionActivity;

/**
 * 투명 포토카드 옵션 화면. 재질 버튼은 마감(0 유광, 1 스파클) 선택 창을 띄운다.
 */
public class TransparentPhotoCardOptionActivity extends PhotocardOptionActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the price resource is already in place when the
		// parent's setup runs.
		pricesRes = R.array.transparent_card_prices;
		super.onCreate(savedInstanceState);
		iconView.setImageResource(R.drawable.transparent_detail_option_icon_1);
		labelView.setText("유광");
	}

	@Override
	protected void showOptions() {
		TransparentOptionEvent dialog = new TransparentOptionEvent(this, selectedIndex);
		dialog.setOnDismissListener(new DismissDispatcher(this, 21));
		dialog.show();
	}
}
