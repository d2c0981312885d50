/*
 * Loads a properties resource into a static map on first use and looks prices up by a key made of
 * four parts joined with underscores. Every lookup calls load first, so the first query fills the
 * map and later queries reuse it.
 */
package order;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import fenralix.app.R;

/**
 * 액자 가격표. 키는 "사이즈_frame|mat_width|height_가격키", 값은 {판매가, 정가}이며
 * res/raw/frame_price 에서 읽는다.
 */
public final class PriceTable {
	public static final Map<String, int[]> priceMap = new LinkedHashMap<String, int[]>();

	private PriceTable() {
	}

	/** 가격표를 읽어 priceMap 을 채운다. 이미 채워져 있으면 그대로 둔다. */
	public static void load(Context context) {
		if (!priceMap.isEmpty()) {
			return;
		}
		Properties prices = new Properties();
		try (InputStream in = context.getResources().openRawResource(R.raw.frame_price)) {
			prices.load(in);
		} catch (IOException e) {
			// On a read error the map stays empty, so this lookup returns 0 and the next lookup
			// tries loading again.
			return;
		}
		// Keys are sorted before they are inserted, so the LinkedHashMap iterates in alphabetical
		// key order. A value such as " 15000, 20000" becomes {15000, 20000}. A value that is not a
		// number, or has no comma, throws out of load.
		for (String key : new java.util.TreeSet<String>(prices.stringPropertyNames())) {
			String[] values = prices.getProperty(key).split(",");
			priceMap.put(key, new int[] {Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim())});
		}
	}

	private static int[] find(Context context, String sizeName, String frameType, String sizeMode, String sizeKey) {
		load(context);
		return priceMap.get(sizeName + "_" + frameType + "_" + sizeMode + "_" + sizeKey);
	}

	/** 판매가(원). 가격표에 없으면 0. */
	public static int getPrice(Context context, String sizeName, String frameType, String sizeMode, String sizeKey) {
		int[] price = find(context, sizeName, frameType, sizeMode, sizeKey);
		return price == null ? 0 : price[0];
	}

	/** 정가(원). 가격표에 없으면 0. */
	public static int getListPrice(Context context, String sizeName, String frameType, String sizeMode, String sizeKey) {
		int[] price = find(context, sizeName, frameType, sizeMode, sizeKey);
		return price == null ? 0 : price[1];
	}
}
