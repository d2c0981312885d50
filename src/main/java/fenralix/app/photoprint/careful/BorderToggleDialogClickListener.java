/*
 * Builds and shows a two-item list dialog on the adapter's activity each time the row's border
 * button is tapped. It hands itself to BorderToggleClickListener so the choice can reach adapter,
 * position and viewHolder.
 */
package fenralix.app.photoprint.careful;

import android.app.AlertDialog;
import android.view.View;

/**
 * 설정 목록 한 줄의 테두리 버튼: "테두리있음" / "테두리없음" 목록을 띄우고, 고른 값은 BorderToggleClickListener 가 적용한다.
 */
public final class BorderToggleDialogClickListener implements View.OnClickListener {
	public final CarefulPrintSettingActivity.SettingItemAdapter adapter;
	public final int position;
	public final CarefulItemViewHolder viewHolder;

	public BorderToggleDialogClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder viewHolder) {
		this.adapter = adapter;
		this.position = position;
		this.viewHolder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
		builder.setTitle("테두리");
		// Item order matters: which 0 is the bordered choice and 1 is the borderless one, and the
		// receiving listener sees only that index.
		builder.setItems(new CharSequence[]{"테두리있음", "테두리없음"}, new BorderToggleClickListener(this));
		builder.create().show();
	}
}
