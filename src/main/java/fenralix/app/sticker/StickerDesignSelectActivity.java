/*
 * Adds one row per DESIGNS entry. A tap leaves for the editor with the design index and the
 * product type carried over from this screen's intent, defaulting to 0. The editor calls newSet to
 * turn a design's page groups into a StickerSet.
 */
package fenralix.app.sticker;

import android.content.Intent;
import android.os.Bundle;

import fenralix.app.ProductScreenActivity;

/**
 * 스티커 디자인 목록 화면 (extra "Product" = 상품 종류). 디자인을 누르면 그 디자인으로 새 상품을 만드는
 * 편집 화면(extra "Product", "design")이 열린다.
 */
public class StickerDesignSelectActivity extends ProductScreenActivity {

	/** 디자인마다 이름, 그리고 페이지마다 배경 파일, 아이콘 파일들(빈칸으로 나눔), 사진 칸 수 */
	public static final String[][] DESIGNS = {
			{ "별과 하트", "star_1.png", "star.png heart.png", "2", "star_2.png", "", "1" },
			{ "꽃", "flower_1.png", "flower.png", "1" },
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("디자인 선택", null);
		for (int i = 0; i < DESIGNS.length; i++) {
			// Copied into a local so each row's lambda keeps its own index.
			int design = i;
			addRow(DESIGNS[i][0], v -> leave(new Intent(this, StickerEditActivity.class)
					.putExtra("Product", getIntent().getIntExtra("Product", 0)).putExtra("design", design)));
		}
	}

	/** design 번째 디자인으로 사진 칸이 빈 새 상품을 만든다. */
	public static StickerSet newSet(int productType, int design) {
		StickerSet set = new StickerSet(productType);
		String[] pages = DESIGNS[design];
		// Starts after the name and steps by three. The first design has seven entries, so pages
		// start at 1 and 4, giving two pages.
		for (int i = 1; i < pages.length; i += 3) {
			StickerItem item = new StickerItem(pages[i]);
			for (String icon : pages[i + 1].split(" ")) {
				// An empty icon field splits into one empty string, which is skipped, so the
				// second page gets no icons.
				if (!icon.isEmpty())
					item.icons.add(new StickerIcon(icon));
			}
			// Adds that many null slots, so "2" gives two empty photo slots. A count that is not a
			// number throws NumberFormatException.
			for (int n = Integer.parseInt(pages[i + 2]); n > 0; n--)
				item.photos.add(null);
			set.getItems().add(item);
		}
		return set;
	}
}
