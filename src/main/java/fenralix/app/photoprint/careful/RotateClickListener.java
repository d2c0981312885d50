/*
 * Binds the shared row-button logic to action 3, so a click turns the row's photo and redraws its
 * thumbnail.
 */
package fenralix.app.photoprint.careful;

/**
 * 설정 목록 한 줄의 회전 버튼: 사진을 시계 방향으로 90도 돌리고 줄의 썸네일을 다시 그린다.
 */
public final class RotateClickListener extends SettingRowClickListener {
	public RotateClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder holder) {
		super(adapter, position, holder, 3);
	}
}
