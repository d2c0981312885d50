/*
 * Sets previewType to 7 and turns on repeatPick before super.onCreate, so the parent's setup and
 * its select-all button already see them. Loading goes through SelectLoadTask type 0 instead of
 * DataLoadTask.
 */
package fenralix.app.photoprint.id;

import android.os.Bundle;

/**
 * 같은 사진을 여러 번 담을 수 있는 사진 고르기 화면. 담은 차례가 태그의 position 이 된다.
 */
public class SelectMainDuplicationActivity extends SelectMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		previewType = 7;
		repeatPick = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void startLoad() {
		new SelectLoadTask(this, 0).execute(new Void[0]);
	}
}
