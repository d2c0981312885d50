/*
 * Frame option screen. It builds one row and one FrameItem per name in R.array.aluminum_frames. A
 * row tap sets selectedFrame and updates the status. The "검색" action opens SearchEvent, whose
 * result is handled by DismissDispatcher 28.
 */
package fenralix.app.aluminum;

import android.os.Bundle;

import java.util.ArrayList;

import app.dialog.SearchEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;
import fenralix.app.dicabook.FrameItem;
import fenralix.app.photocard.DismissDispatcher;

/**
 * 알루미늄 액자 옵션 화면. 액자 목록에서 누르거나 "검색" 으로 이름을 넣어 액자를 고른다.
 */
public class AluminumFrameOptionActivity extends ProductScreenActivity {

	/**
	 * Filled in the same order as the rows, so index i is row i.
	 */
	public final ArrayList<FrameItem> frames = new ArrayList<>();
	public FrameItem selectedFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("알루미늄 액자", "검색");
		for (String name : getResources().getStringArray(R.array.aluminum_frames)) {
			FrameItem frame = new FrameItem(name);
			frames.add(frame);
			// Each lambda captures its own frame, so a tap selects that row's item.
			addRow(name, v -> {
				selectedFrame = frame;
				updateFrame();
			});
		}
		// Called once before any pick, so the status starts as the prompt.
		updateFrame();
	}

	@Override
	protected void onAction() {
		SearchEvent dialog = new SearchEvent(this);
		dialog.setOnDismissListener(new DismissDispatcher(this, 28));
		dialog.show();
	}

	/** 고른 액자를 보인다. */
	public void updateFrame() {
		setStatus(selectedFrame == null ? "액자를 골라 주세요" : "선택한 액자: " + selectedFrame.name);
	}
}
