/*
 * Static helpers that join address text, make a Paint of one color, and set a radio button's
 * checked state along with a text color.
 */
package net;

import android.graphics.Paint;

/**
 * 서버 주소를 잇는다.
 */
public final class UrlUtil {

	private UrlUtil() {
	}

	/** 끝이 '/' 인 주소에 파일 이름을 이어 붙인다. */
	public static String join(String base, String name) {
		return base + name;
	}

	/** 그 색의 새 Paint. */
	public static Paint createColorPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		return paint;
	}

	/** 라디오 단추를 checked 로 두고 글자를 그 색으로 칠한다. */
	public static void setCheckedState(android.widget.RadioButton radioButton, boolean checked, String color, android.widget.TextView textView) {
		radioButton.setChecked(checked);
		// Color.parseColor throws IllegalArgumentException for text it cannot parse, and by then
		// the radio button has already been set.
		textView.setTextColor(android.graphics.Color.parseColor(color));
	}
}
