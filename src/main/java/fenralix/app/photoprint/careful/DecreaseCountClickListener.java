/*
 * Fixes mode 1 on the shared SettingRowClickListener, which handles this adapter position and row
 * holder as the minus button.
 */
package fenralix.app.photoprint.careful;

/**
 * 설정 목록 한 줄의 - 버튼: 매수를 하나 내린다(최소 1). 다섯 번 눌러 직접 입력 창이 열린 직후의 클릭 하나는 삼킨다.
 */
public final class DecreaseCountClickListener extends SettingRowClickListener {
	public DecreaseCountClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position, CarefulItemViewHolder holder) {
		super(adapter, position, holder, 1);
	}
}
