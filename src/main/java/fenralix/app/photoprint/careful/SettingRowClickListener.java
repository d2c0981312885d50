/*
 * Looks up the row's PrintItem in the activity's printInfo by position and changes copies, flipped
 * or rotation according to the subclass's action. Count changes write the holder's text directly.
 * Flip and rotate instead hand a PrintOptionEditor, pointing at the holder's thumbnail and the
 * item, to the activity's thumbnail task.
 */
package fenralix.app.photoprint.careful;

import android.view.View;

import model.PrintItem;

/**
 * 설정 목록 한 줄의 버튼 넷(+, -, 반전, 회전)의 공통 바탕. action 0은 매수를 하나 올리고(최대 9999),
 * 1은 하나 내린다(최소 1). 둘 다 다섯 번 눌러 직접 입력 창이 열린 직후의 클릭 하나는 삼킨다.
 * 2는 사진을 좌우로 뒤집고(다시 누르면 원래대로), 3은 시계 방향으로 90도 돌린 뒤 줄의 썸네일을 다시 그린다.
 */
public abstract class SettingRowClickListener implements View.OnClickListener {
	public final CarefulPrintSettingActivity.SettingItemAdapter adapter;
	public final int position;
	public final CarefulItemViewHolder holder;
	private final int action;

	SettingRowClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder holder, int action) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.action = action;
	}

	@Override
	public final void onClick(View view) {
		CarefulPrintSettingActivity activity = this.adapter.activity;
		// Only the count buttons read and clear longPressActive; flip and rotate ignore it.
		if (this.action < 2 && activity.longPressActive) {
			activity.longPressActive = false;
			return;
		}
		PrintItem item = activity.printInfo.items.get(this.position);
		if (this.action < 2) {
			// At the limit a click does nothing, so 9999 plus one stays 9999 and 1 minus one stays
			// 1.
			if (item.copies != (this.action == 0 ? 9999 : 1)) {
				item.copies = item.copies + (this.action == 0 ? 1 : -1);
				this.holder.copyCountText.setText(String.valueOf(item.copies));
			}
			return;
		}
		if (this.action == 2) {
			item.flipped = !item.flipped;
		} else {
			// Cycles 0, 90, 180, 270 and back: 270 + 90 = 360 wraps to 0.
			item.rotation = (item.rotation + 90) % 360;
		}
		PrintOptionEditor opt = new PrintOptionEditor(activity);
		opt.imageView = this.holder.thumbnail;
		opt.item = item;
		CarefulPrintSettingActivity.runThumbnailTask(activity, opt);
	}
}
