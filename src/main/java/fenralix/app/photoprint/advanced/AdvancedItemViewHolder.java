/*
 * Opens a quantity entry dialog when a row's copy-count label is tapped, seeded with that row's
 * current copies. The dismiss listener built from this holder later reads its adapter, row
 * position and label to apply a confirmed count.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.ConfirmDialog2;

import android.view.View;

/**
 * 설정 목록 한 줄의 매수 글자. 누르면 매수 입력 창을 열고, 닫히면 AdvancedQuantityDismissListener 가
 * 바꿀지 묻는다.
 */
public final class AdvancedItemViewHolder implements View.OnClickListener {

	public final AdvancedPrintSettingActivity.SettingItemAdapter adapter;
	public final int position;
	public final AdvancedPrintSettingActivity.ItemViews views;

	public AdvancedItemViewHolder(AdvancedPrintSettingActivity.SettingItemAdapter adapter, int position, AdvancedPrintSettingActivity.ItemViews views) {
		this.adapter = adapter;
		this.position = position;
		this.views = views;
	}

	@Override
	public final void onClick(View view) {
		// The position is the one captured when the row was last bound, so it indexes
		// printInfo.items as the list stood at bind time.
		ConfirmDialog2 dialog = new ConfirmDialog2(adapter.activity, adapter.activity.printInfo.items.get(position).copies);
		dialog.setOnDismissListener(new AdvancedQuantityDismissListener(this));
		dialog.show();
	}
}
