/*
 * Sizes the picker from the current sticker set. selected gets one row of false flags per page,
 * one flag per slot, and maxCount becomes the total slot count; for example, pages of 2 and 1
 * slots give 3. That grid goes to zoomIntoSlots before the first updateUi, and loading uses
 * SelectLoadTask type 10.
 */
package fenralix.app.sticker;

import android.os.Bundle;

import java.util.ArrayList;

import fenralix.app.photoprint.PhotoPickActivity;
import fenralix.app.photoprint.id.SelectLoadTask;

/**
 * 스티커에 넣을 사진 고르기 화면. selected 는 페이지(줄)마다 사진 칸이 찼는지를 담고,
 * 고른 사진은 첫 빈칸에 들어간다. 칸 수만큼 고를 수 있다. 길게 누르면 칸 모드의 확대 보기를 연다.
 */
public class StickerSelectImageActivity extends PhotoPickActivity {

	public final ArrayList<ArrayList<Boolean>> selected = new ArrayList<>();
	/** 확인 창에서 "나머지도 모두" 를 골랐는지 */
	public boolean finishedFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset before summing, so the limit is only the slot total and nothing inherited.
		maxCount = 0;
		for (Object item : StickerEditActivity.currentSet.getItems()) {
			ArrayList<Boolean> row = new ArrayList<>();
			for (int i = 0; i < ((StickerItem) item).photos.size(); i++) {
				row.add(Boolean.FALSE);
			}
			selected.add(row);
			maxCount += row.size();
		}
		zoomIntoSlots(selected);
		updateUi();
	}

	@Override
	protected void startLoad() {
		new SelectLoadTask(this, 10).execute(new Void[0]);
	}
}
