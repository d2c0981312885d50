/*
 * Builds a two-item list dialog on the adapter's activity for one setting row and passes the
 * tapped choice to a PrintTypeClickListener made from this object. The adapter, row position and
 * view holder kept here are how that listener reaches the row.
 */
package fenralix.app.photoprint.careful;

import android.app.AlertDialog;
import android.view.View;

/**
 * 설정 목록 한 줄의 인화 방식 버튼: "인화지맞춤"(1) / "이미지맞춤"(2) 목록을 띄우고, 고른 값은 PrintTypeClickListener 가 적용한다.
 */
public final class PrintTypeDialogClickListener implements View.OnClickListener {
	public final CarefulPrintSettingActivity.SettingItemAdapter adapter;
	public final int position;
	public final CarefulItemViewHolder viewHolder;

	public PrintTypeDialogClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder viewHolder) {
		this.adapter = adapter;
		this.position = position;
		this.viewHolder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
		builder.setTitle("인화 방식");
		// AlertDialog reports the tapped item as its index in this array, so 0 is the first label
		// and 1 the second.
		builder.setItems(new CharSequence[]{"인화지맞춤", "이미지맞춤"}, new PrintTypeClickListener(this));
		builder.create().show();
	}
}
