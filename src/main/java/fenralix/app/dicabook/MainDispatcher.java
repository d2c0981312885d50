/*
 * Holds the loaded page group for the design update screen and redraws it into the screen's
 * content, one row per page. A tap stores the page index in selected and asks whether to delete
 * it, with the answer routed to a ResultHandler through DismissDispatcher kind 0. A long press
 * previews the page with its rotation and detection result. applyResult swaps in a new group and
 * redraws.
 */
package fenralix.app.dicabook;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;

import app.dialog.ConfirmDialog;
import app.dialog.PreviewHolder;
import app.dialog.ScanThread;
import model.PhotoGroup;
import model.PhotoGroupItem;
import util.ActivityUtil;

/**
 * 디자인 수정 화면의 페이지 목록을 맡는다: 불러온 책(list)을 보이고, 누른 페이지(selected)를 지울지 묻는다.
 * 길게 누른 페이지는 얼굴 영역과 함께 미리보기(PreviewHolder)로 보인다.
 * loader 는 불러오는 동안 도는 애니메이션, state 는 화면(불러오는 중인지).
 */
public class MainDispatcher {

	public final DicaBookDesignUpdateActivity state;
	public final AnimationDrawable loader = new AnimationDrawable();
	public PhotoGroup list = new PhotoGroup();
	public int selected = -1;

	public MainDispatcher(DicaBookDesignUpdateActivity state) {
		this.state = state;
		// Two color frames of 200 ms each, looping because one-shot is off. The animation runs
		// only after the screen calls start.
		loader.addFrame(new ColorDrawable(0xFF3F51B5), 200);
		loader.addFrame(new ColorDrawable(0xFF9FA8DA), 200);
		loader.setOneShot(false);
	}

	public void applyResult(PhotoGroup result) {
		list = result;
		refresh();
	}

	/** 페이지 목록을 다시 그린다. 페이지를 누르면 지울지 묻는다. */
	public void refresh() {
		// Rows are cleared first, so each refresh replaces the list instead of appending to it.
		state.content.removeAllViews();
		for (int i = 0; i < list.items.size(); i++) {
			final int index = i;
			PhotoGroupItem page = list.items.get(i);
			state.addRow((i + 1) + "페이지 " + page.width + "x" + page.height, v -> {
				selected = index;
				ConfirmDialog dialog = new ConfirmDialog(state, "선택한 페이지를 지우시겠습니까?", "예", "아니오");
				dialog.setOnDismissListener(new DismissDispatcher(new ResultHandler(this), 0));
				dialog.show();
			}).setOnLongClickListener(v -> {
				new PreviewHolder(state, new DicaBookPage(page.path, ActivityUtil.getRotation(page.path), ScanThread.detect(page.path))).show();
				return true;
			});
		}
		// The status shows the word for loading while state.loading is set, and the page count
		// otherwise.
		state.setStatus(state.loading ? "불러오는 중" : list.items.size() + "페이지");
	}
}
