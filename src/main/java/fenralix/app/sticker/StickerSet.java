package fenralix.app.sticker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 편집 중인 스티커 상품 하나: 상품 종류(6, 9~11 틴케이스, 12 스마트톡, 그 밖), 페이지들, 넣은 사진의 표식.
 */
public class StickerSet implements Serializable {

	public long id;
	public int productType;
	public ArrayList tags = new ArrayList();
	private final ArrayList<StickerItem> items = new ArrayList<>();

	public StickerSet(int productType) {
		this.productType = productType;
	}

	public ArrayList getItems() {
		return items;
	}
}
