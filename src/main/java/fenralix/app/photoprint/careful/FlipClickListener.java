/*
 * Passes mode 2 to SettingRowClickListener, which handles the flip for this adapter position and
 * row holder.
 */
package fenralix.app.photoprint.careful;

/**
 * 설정 목록 한 줄의 반전 버튼: 사진을 좌우로 뒤집고(다시 누르면 원래대로) 줄의 썸네일을 다시 그린다.
 */
public final class FlipClickListener extends SettingRowClickListener {
	public FlipClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder holder) {
		super(adapter, position, holder, 2);
	}
}
