/*
 * Builds a PAGES by SLOTS table of empty-slot flags, adds one row per device photo, and shows the
 * selected count against the total slot count. Tapping a row opens an ImageSelectEvent whose
 * dismissal runs an ActivityTask of taskType() through DismissDispatcher kind selectKind(); a long
 * press opens an ImageHolder preview. The zoom row opens ImageZoomViewerActivity over the same
 * table, and markSlots updates the table when that screen returns. Subclasses change only the task
 * type and the dialog kind.
 */
package fenralix.app.dicabook;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ImageHolder;
import app.dialog.ImageSelectEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.calendar.ActivityTask;
import fenralix.app.gallery.ImageZoomViewerActivity;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;
import model.PhotoTagRegistry;

/**
 * 디카북에 넣을 사진 고르기 화면. 책의 칸(grid: 페이지마다 칸 몇 개)을 차례로 채운다.
 * 사진을 누르면 고를지 묻고, 고른 사진은 비어 있는 첫 칸에 들어간다. 길게 누르면 사진을 크게 보인다(ImageHolder).
 * "크게 보며 고르기" 는 칸 모드의 확대 보기에서 사진을 넘겨 보며 칸에 넣는다.
 */
public class DicaBookSelectImageActivity extends ProductScreenActivity {

	public static final int PAGES = 2;
	public static final int SLOTS = 2;

	public final List<List<Boolean>> grid = new ArrayList<>();
	public int currentRow;
	public boolean keepOpen;
	public int loadingCount;

	/** 고르기가 끝난 뒤 돌릴 ActivityTask 의 종류 */
	protected int taskType() {
		return 6;
	}

	/** 고르기 대화상자의 DismissDispatcher 종류 */
	protected int selectKind() {
		return 4;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (int page = 0; page < PAGES; page++) {
			List<Boolean> row = new ArrayList<>();
			for (int slot = 0; slot < SLOTS; slot++)
				row.add(false);
			grid.add(row);
		}
		setUpScreen("사진 선택", null);
		PhotoRegistry.load(this);
		// The row label is the text after the last '/', or the whole path when there is no '/',
		// because lastIndexOf gives -1 and adding 1 gives 0.
		for (PhotoItem photo : PhotoRegistry.photos)
			addRow(photo.path.substring(photo.path.lastIndexOf('/') + 1), v -> askSelect(photo)).setOnLongClickListener(v -> {
				new ImageHolder(this, photo.path).show();
				return true;
			});
		addRow("크게 보며 고르기", v -> ImageZoomViewerActivity.openSlots(this, PhotoRegistry.photos, 0, grid, 0, 0));
		updateView();
	}

	/** 확대 보기에서 돌아오면 거기서 고르거나 뺀 사진대로 칸과 수를 고친다. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ImageZoomViewerActivity.markSlots(grid);
		updateView();
	}

	private void askSelect(PhotoItem photo) {
		// Raised before each dialog is shown, counting dialogs that still await an answer.
		loadingCount++;
		ImageSelectEvent event = new ImageSelectEvent(this);
		event.photo = photo;
		event.setOnDismissListener(new DismissDispatcher(new ActivityTask(this, taskType()), selectKind()));
		event.show();
	}

	public void updateView() {
		// With PAGES = 2 and SLOTS = 2 the right side always reads 4칸. The left side counts the
		// shared selection registry, not the flags in grid.
		setStatus(PhotoTagRegistry.selected.size() + "장 선택 / " + PAGES * SLOTS + "칸");
	}
}
