/*
 * Adds an option surcharge from a resource array to a base price; for example, base 10000 with
 * surcharges {0, 3000} and index 1 gives 13000.
 */
package pricing;

import android.content.Context;

import fenralix.app.R;

/**
 * 옵션에 따른 상품 가격.
 */
public final class PriceFormatter {

	private PriceFormatter() {
	}

	/** 기본 가격에 index 번째 옵션의 추가 금액(R.array.xbanner_option_prices)을 더한다. */
	public static int getPrice(Context context, int basePrice, int index) {
		return basePrice + context.getResources().getIntArray(R.array.xbanner_option_prices)[index];
	}
}
