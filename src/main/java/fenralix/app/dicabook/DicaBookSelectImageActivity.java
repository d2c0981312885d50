package fenralix.app.dicabook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ImageHolder;
import app.dialog.ImageSelectEvent;
import fenralix.app.ProductScreenActivity;
import fenralix.app.calendar.ActivityTask;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;
import model.PhotoTagRegistry;

/**
 * 디카북에 넣을 사진 고르기 화면. 책의 칸(grid: 페이지마다 칸 몇 개)을 차례로 채운다.
 * 사진을 누르면 고를지 묻고, 고른 사진은 비어 있는 첫 칸에 들어간다. 길게 누르면 사진을 크게 보인다(ImageHolder).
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
		for (PhotoItem photo : PhotoRegistry.photos)
			addRow(photo.path.substring(photo.path.lastIndexOf('/') + 1), v -> askSelect(photo)).setOnLongClickListener(v -> {
				new ImageHolder(this, photo.path).show();
				return true;
			});
		updateView();
	}

	private void askSelect(PhotoItem photo) {
		loadingCount++;
		ImageSelectEvent event = new ImageSelectEvent(this);
		event.photo = photo;
		event.setOnDismissListener(new DismissDispatcher(new ActivityTask(this, taskType()), selectKind()));
		event.show();
	}

	public void updateView() {
		setStatus(PhotoTagRegistry.selected.size() + "장 선택 / " + PAGES * SLOTS + "칸");
	}
}
