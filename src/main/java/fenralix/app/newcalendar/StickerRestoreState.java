/*
 * Bundles a screen reference with two raw lists in final fields. The lists are stored as given,
 * without copying.
 */
package fenralix.app.newcalendar;

import java.util.List;

/**
 * 저장된 스티커 상품을 불러올 때 함께 넣을 것: 편집 화면, 첫 페이지에 넣을 사진들, 사진의 표식들.
 */
public class StickerRestoreState {

	public final Object activity;
	public final List items;
	public final List tags;

	public StickerRestoreState(Object activity, List items, List tags) {
		this.activity = activity;
		this.items = items;
		this.tags = tags;
	}
}
