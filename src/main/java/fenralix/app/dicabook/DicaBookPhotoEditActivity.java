/*
 * Lists SLOT_COUNT slot rows, shows the first picked photo in a draggable DicaBookImageCell, and
 * adds a PhotoEditFragment over the content. The action button opens a PhotoBookEvent for four
 * slots whose dismissal goes to DismissDispatcher kind 3. SlotEditor holds the chosen index and
 * SlotAdapter.select relabels the rows to match it.
 */
package fenralix.app.dicabook;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.ProductScreenActivity;
import fenralix.app.drag.DicaBookImageCell;
import fenralix.app.photobook.PhotoBookEvent;
import pages.PhotoEditFragment;

/**
 * 디카북 사진 편집 화면. "칸 선택"으로 편집할 사진 칸을 고르면 그 칸이 표시된다. 사진 칸(photoCell)은
 * 끌었다 놓으면 제자리로 미끄러져 돌아가고, 편집 조각(PhotoEditFragment)이 로딩 이미지를 보인다.
 */
public class DicaBookPhotoEditActivity extends ProductScreenActivity {

	/** 편집 중인 칸 (-1 은 없음) */
	public static class SlotEditor {
		public int selectedIndex = -1;
	}

	/** 칸 목록: 고른 칸 앞에 표시를 붙인다. 범위를 벗어난 값(100 등)은 모든 표시를 지운다. */
	public class SlotAdapter {
		public final ArrayList<TextView> rows = new ArrayList<>();

		/**
		 * Every row is rewritten from its own index, so the old mark needs no separate clearing;
		 * select(1) marks only the second row.
		 */
		public void select(int index) {
			for (int i = 0; i < rows.size(); i++)
				rows.get(i).setText((i == index ? "▶ " : "") + (i + 1) + "번 칸");
		}
	}

	public static final int SLOT_COUNT = 4;

	public final SlotEditor editor = new SlotEditor();
	public final SlotAdapter adapter = new SlotAdapter();
	public DicaBookImageCell photoCell;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("사진 편집", "칸 선택");
		for (int i = 0; i < SLOT_COUNT; i++)
			adapter.rows.add(addRow((i + 1) + "번 칸", null));
		photoCell = new DicaBookImageCell(this);
		photoCell.showPickedPhoto();
		// The cell fills the width and has a fixed height of 600 pixels.
		content.addView(photoCell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PhotoEditFragment()).commit();
	}

	@Override
	protected void onAction() {
		PhotoBookEvent event = new PhotoBookEvent(this, SLOT_COUNT);
		event.setOnDismissListener(new DismissDispatcher(this, 3));
		event.show();
	}
}
