/*
 * Adds one row per photo slot of the chosen page of StickerEditActivity.currentItems and keeps
 * those rows in SlotAdapter. The action button opens a PhotoBookEvent for that many slots, and its
 * closing goes to a DismissDispatcher of kind 17.
 */
package fenralix.app.sticker;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.ProductScreenActivity;
import fenralix.app.photobook.PhotoBookEvent;
import fenralix.app.photocard.DismissDispatcher;

/**
 * 스티커 페이지(extra "page")의 사진 편집 화면. "칸 선택"으로 편집할 사진 칸을 고르면 그 칸이 표시된다.
 */
public class StickerPhotoEditActivity extends ProductScreenActivity {

	/** 편집 중인 칸 (-1 은 없음) */
	public static class EditState {
		/**
		 * -1 matches no row index, so select(-1) clears every mark.
		 */
		public int selectedIndex = -1;
	}

	/** 칸 목록: 고른 칸 앞에 표시를 붙인다. 범위 밖의 값(100 선택 해제 등)은 모든 표시를 지운다. */
	public static class SlotAdapter {
		public final ArrayList<TextView> rows = new ArrayList<>();

		public void select(int index) {
			for (int i = 0; i < rows.size(); i++) {
				// Rewrites every row's text on each call: select(1) on three rows marks only the
				// second row.
				rows.get(i).setText((i == index ? "▶ " : "") + (i + 1) + "번 사진");
			}
		}
	}

	public final EditState state = new EditState();
	public final SlotAdapter adapter = new SlotAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("사진 편집", "칸 선택");
		// page defaults to 0, and an index past the page count throws.
		StickerItem page = (StickerItem) StickerEditActivity.currentItems.get(getIntent().getIntExtra("page", 0));
		for (int i = 0; i < page.photos.size(); i++) {
			// Each row is added with no click listener, so its text changes only through
			// SlotAdapter.select.
			adapter.rows.add(addRow((i + 1) + "번 사진", null));
		}
	}

	@Override
	protected void onAction() {
		PhotoBookEvent event = new PhotoBookEvent(this, adapter.rows.size());
		event.setOnDismissListener(new DismissDispatcher(this, 17));
		event.show();
	}
}
