/*
 * Picker with a slot grid. It builds one row of maxCount empty slots and hands the grid to
 * zoomIntoSlots; SelectLoadTask 21 loads the photos.
 */
package fenralix.app.aluminum;

import android.os.Bundle;

import java.util.ArrayList;

import fenralix.app.photoprint.PhotoPickActivity;
import fenralix.app.photoprint.id.SelectLoadTask;

/**
 * 알루미늄 액자에 넣을 사진 고르기 화면. 액자 칸은 한 줄에 extra "IMG_COUNT" 칸이고,
 * selected 는 칸이 찼는지를 담는다. 고른 사진은 첫 빈칸에 들어간다. 길게 누르면 칸 모드의 확대 보기를 연다.
 */
public class AluminumSelectImageActivity extends PhotoPickActivity {

	public final ArrayList<ArrayList<Boolean>> selected = new ArrayList<>();
	/** 확인 창에서 "나머지도 모두" 를 골랐는지 */
	public boolean finishedFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<Boolean> row = new ArrayList<>();
		// maxCount must already be set by super.onCreate, or the row would get the wrong number of
		// slots.
		for (int i = 0; i < maxCount; i++) {
			row.add(Boolean.FALSE);
		}
		// The grid starts with exactly one row.
		selected.add(row);
		zoomIntoSlots(selected);
	}

	@Override
	protected void startLoad() {
		new SelectLoadTask(this, 21).execute(new Void[0]);
	}
}
