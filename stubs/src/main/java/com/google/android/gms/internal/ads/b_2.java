// Stand-in for the shrunk number-format helper that the app's build placed in Play services' ads package (b_2.p).
package com.google.android.gms.internal.ads;

import java.text.DecimalFormat;

public final class b_2 {

	private b_2() {
	}

	/** 값을 형식대로 써서 builder 에 붙이고 끝말을 붙인 글을 돌려준다. */
	public static String p(DecimalFormat format, long value, StringBuilder builder, String suffix) {
		return builder.append(format.format(value)).append(suffix).toString();
	}
}
