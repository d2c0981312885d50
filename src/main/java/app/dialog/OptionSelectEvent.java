/*
 * Adds a valid flag and an option number to the material picker. choose sets both before the base
 * records selected and dismisses, so dismiss listeners already see them.
 */
package app.dialog;

import android.content.Context;

/**
 * 상품 옵션 선택 창. 옵션을 누르면 valid 가 true, option 이 그 번호가 되어 닫힌다. 고르지 않고 닫으면 valid 는 false.
 */
public class OptionSelectEvent extends MaterialOptionEvent {

	public boolean valid;
	public int option;

	public OptionSelectEvent(Context context, int option, String[] options) {
		super(context, option, options);
		this.option = option;
	}

	@Override
	protected void choose(int index) {
		valid = true;
		option = index;
		super.choose(index);
	}
}
