/*
 * Opens CarefulPrintOption1Activity on the tapped row. It passes the whole order, the cart flag
 * and the row's position as curIndex, then leaves the settings list through activity.leave.
 */
package fenralix.app.photoprint.careful;

import android.content.Intent;
import android.view.View;

/**
 * 설정 목록 한 줄의 미리보기 버튼: 그 사진을 한 장 편집 화면(CarefulPrintOption1Activity)에서 크게 열어 본다.
 */
public final class PreviewClickListener implements View.OnClickListener {
	public final CarefulPrintSettingActivity.SettingItemAdapter adapter;
	public final int position;

	public PreviewClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		CarefulPrintSettingActivity activity = this.adapter.activity;
		Intent intent = new Intent(activity, CarefulPrintOption1Activity.class);
		intent.putExtra("PRINT_INFO", activity.printInfo);
		intent.putExtra("fromcart", activity.fromCart);
		// position was captured when the row was bound, so it must still index printInfo.items
		// when tapped.
		intent.putExtra("curIndex", this.position);
		activity.leave(intent);
	}
}
