/*
 * Builds a pages by columns table of slot flags from the Intent, loads the device photos into a
 * three-column grid, and shows the selected count against the slot count. The selection lives in
 * PhotoTagRegistry.selected: refresh rebuilds paths and selectedCount from it, and markSlots pulls
 * in the zoom viewer's slot changes on return. Paths passed in the "paths" extra are queued and
 * confirmed one at a time through ActivityTask 25 and confirmNext. Pressing back returns the
 * current paths as an OK result.
 */
package fenralix.app.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ImageSelectEvent;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.calendar.ActivityTask;
import fenralix.app.dicabook.DismissDispatcher;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;
import model.PhotoTagRegistry;
import task.GalleryTask;

/**
 * 쪽마다 칸이 있는 상품에 넣을 사진을 기기 사진 그리드에서 고르는 화면. 고른 사진은 비어 있는 첫 칸에 들어간다.
 * extra: "pages" (쪽 수), "columns" (쪽마다 칸 수), "minWidth"/"minHeight" (칸의 최소 해상도), "paths" (다시 넣을 사진).
 * 뒤로 가면 고른 사진 경로(extra "paths")를 돌려준다.
 */
public class GalleryActivity extends BaseActivity {

	/** 그리드의 사진 */
	public final List<PhotoItem> items = new ArrayList<>();
	/** 쪽마다 칸에 사진이 들어갔는지 */
	public final List<List<Boolean>> selections = new ArrayList<>();
	/** 고른 사진의 경로 (고른 순서) */
	public final ArrayList<String> paths = new ArrayList<>();
	public int minWidth;
	public int minHeight;
	/** 고른 사진의 묶음 번호 (SelectionTag.kind, 0 = 기기 사진) */
	public int mode;
	/** 같은 사진을 여러 칸에 넣을 때 PhotoItem.count 를 센다 */
	public boolean multiSelect;
	/** 확인 창에서 "남은 사진에도 같게 적용"을 골랐는지 */
	public boolean keepOpen;
	/** 확인을 기다리는 사진 수 */
	public int loadingCount;
	/** 고른 사진 수 */
	public int selectedCount;
	public RecyclerView.Adapter<?> gridAdapter;
	/** 다시 넣을 사진 (extra "paths"): 불러온 뒤 하나씩 확인해 빈 칸에 넣는다 (ActivityTask 25) */
	public final ArrayList<String> pendingPaths = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// Both sizes default to 1, so an Intent without them gives one page with one slot.
		int pages = getIntent().getIntExtra("pages", 1);
		int columns = getIntent().getIntExtra("columns", 1);
		// These are passed on to the zoom viewer together with the slot table.
		minWidth = getIntent().getIntExtra("minWidth", 0);
		minHeight = getIntent().getIntExtra("minHeight", 0);
		multiSelect = getIntent().getBooleanExtra("multiSelect", false);
		for (int page = 0; page < pages; page++) {
			List<Boolean> slots = new ArrayList<>();
			for (int position = 0; position < columns; position++)
				slots.add(false);
			selections.add(slots);
		}
		PhotoRegistry.load(this);
		items.addAll(PhotoRegistry.photos);
		RecyclerView grid = (RecyclerView) findViewById(R.id.gallery_grid);
		// The grid always has three columns; the "columns" extra only sizes the slot table.
		grid.setLayoutManager(new GridLayoutManager(this, 3));
		// 길게 누르면 사진을 크게 보고 고른다 (칸에 넣지 않고 수만 센다).
		// 칸의 돋보기를 누르면 그 사진부터 확대 보기에서 넘겨 보며 칸에 넣는다.
		gridAdapter = new SelectPhotoAdapter(this, items, 0, true) {
			@Override
			protected void onLongPress(PhotoItem photo, int position) {
				// A long press confirms through a GalleryTask created with false and dismissal
				// kind 19, rather than the kind 18 used for queued paths.
				showSelect(photo, new DismissDispatcher(new GalleryTask(GalleryActivity.this, false), 19));
			}

			@Override
			public void onBindViewHolder(Holder holder, int position) {
				super.onBindViewHolder(holder, position);
				// The zoom button is shown on every bound cell. The adapter position is read when
				// the button is clicked, so it follows any later moves.
				View zoom = holder.itemView.findViewById(R.id.select_photo_zoom);
				zoom.setVisibility(View.VISIBLE);
				zoom.setOnClickListener(v -> ImageZoomViewerActivity.openSlots(GalleryActivity.this, items,
						holder.getAdapterPosition(), selections, minWidth, minHeight));
			}
		};
		grid.setAdapter(gridAdapter);
		refresh();
		ArrayList<String> again = getIntent().getStringArrayListExtra("paths");
		if (again != null) {
			pendingPaths.addAll(again);
			new ActivityTask(this, 25).execute();
		}
	}

	/** 다시 넣을 다음 사진을 확인 창에 올린다. 남은 사진이 없으면 그리드를 다시 그린다. */
	public void confirmNext(ActivityTask task) {
		// Each call takes one path off the queue; when the queue is empty the grid and count are
		// redrawn once.
		if (pendingPaths.isEmpty()) {
			refresh();
			return;
		}
		String path = pendingPaths.remove(0);
		// Paths not found among the device photos are skipped by calling again. For example, with
		// the queue [a, x, b] and x missing, a is shown; the next call skips x and shows b.
		for (PhotoItem photo : items)
			if (photo.path.equals(path)) {
				loadingCount++;
				showSelect(photo, new DismissDispatcher(task, 18));
				return;
			}
		confirmNext(task);
	}

	/** 사진 한 장을 크게 보이고 고를지 묻는다. */
	void showSelect(PhotoItem photo, DismissDispatcher listener) {
		ImageSelectEvent event = new ImageSelectEvent(this);
		event.photo = photo;
		event.setOnDismissListener(listener);
		event.show();
	}

	public int slotCount() {
		int count = 0;
		for (List<Boolean> slots : selections)
			count += slots.size();
		return count;
	}

	/** 다음 사진이 들어갈 쪽: 빈 칸이 있는 첫 쪽. */
	public int currentPage() {
		// Example: [[true,true],[true,false]] gives page 1. When every slot is filled, the result
		// is selections.size().
		for (int page = 0; page < selections.size(); page++)
			if (selections.get(page).contains(false))
				return page;
		return selections.size();
	}

	/** 다음 사진이 들어갈 칸: currentPage() 의 첫 빈 칸. */
	public int currentPosition() {
		// Requires at least one empty slot, because a full table makes currentPage() equal the
		// list size and get then has no such page.
		return selections.get(currentPage()).indexOf(false);
	}

	/**
	 * Appends without touching the registry, so the next refresh replaces this list with
	 * PhotoTagRegistry's paths.
	 */
	public void addPhoto(String path) {
		paths.add(path);
	}

	/**
	 * 그리드의 선택 표시와 고른 수를 다시 그린다. 고른 사진은 칸에 넣은 것, 다시 넣은 것, 길게 눌러 고른 것 모두
	 * 표식(PhotoTagRegistry.selected)에 있으므로 paths 와 selectedCount 를 표식에서 다시 만든다.
	 */
	public void refresh() {
		paths.clear();
		paths.addAll(PhotoTagRegistry.paths());
		// Example: 3 tagged photos over 2 pages of 4 slots reads 3/8.
		selectedCount = paths.size();
		((TextView) findViewById(R.id.gallery_count)).setText("사진 선택 " + selectedCount + "/" + slotCount());
		gridAdapter.notifyDataSetChanged();
	}

	/** 확대 보기에서 돌아오면 거기서 고르거나 뺀 사진대로 칸과 수를 고친다. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Applied for every request and result code, before the redraw.
		ImageZoomViewerActivity.markSlots(selections);
		refresh();
	}

	@Override
	public void onBackPressed() {
		// The result is set before the base back handling runs, so the caller receives the paths
		// from the last refresh.
		setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
		super.onBackPressed();
	}
}
