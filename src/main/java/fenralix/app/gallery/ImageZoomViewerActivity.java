/*
 * Shows a horizontally snapping pager with one photo per page. The photos come from
 * PhotoRegistry.photos in mode 0 or otherwise from a PhotoTagRegistry group, always addressed
 * through the "indexes" list. onCreate copies the intent extras into public fields that the
 * adapter and click listeners read. In slot mode it also builds a row-by-column grid of filled
 * flags and per-slot minimum sizes, and fills the flags from PhotoTagRegistry.selected through
 * markSlots. intent and openSlots are the static builders callers use to start it; openSlots uses
 * request code 1. Back always reports RESULT_OK, so the caller can redraw its own grid.
 */
package fenralix.app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;
import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

/**
 * 사진을 한 장씩 크게 넘겨 보며 눌러 고르거나 빼는 화면.
 * extra: "mode" (0 = 기기 사진, 그 밖 = PhotoTagRegistry.groups 의 묶음 번호), "indexes" (보여 줄 사진의
 * 위치 목록), "position" (처음 볼 쪽), "maxCount" (0 = 제한 없음), "minWidth"/"minHeight", "themeId",
 * 칸이 있는 상품이면 "multiSelect" 와 칸마다의 최소 크기 "slotWidths"/"slotHeights" (줄마다 "columns" 칸).
 */
public class ImageZoomViewerActivity extends BaseActivity {

	/** 칸 하나의 최소 크기 */
	public static class SlotSize {
		public final int width;
		public final int height;

		public SlotSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	public int mode;
	/**
	 * Page no shows the photo at indexes.get(no), a position in PhotoRegistry.photos in mode 0 or
	 * in the group's items otherwise.
	 */
	public List<Integer> indexes;
	public boolean multiSelect;
	public int maxCount;
	public int minWidth;
	public int minHeight;
	public int themeId;
	/** 칸마다 사진이 들어갔는지 (줄, 칸) */
	public final List<List<Boolean>> selections = new ArrayList<>();
	/**
	 * Per-slot minimum sizes, in the same row and column shape as selections.
	 */
	public final List<List<SlotSize>> sizes = new ArrayList<>();
	public RecyclerView.Adapter<?> imageAdapter;
	public RecyclerView pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_zoom_viewer);
		// mode also becomes the kind of every SelectionTag the adapter builds, so it must match
		// the kind stored in the registry for these photos.
		mode = getIntent().getIntExtra("mode", 0);
		indexes = getIntent().getIntegerArrayListExtra("indexes");
		maxCount = getIntent().getIntExtra("maxCount", 0);
		multiSelect = getIntent().getBooleanExtra("multiSelect", false);
		minWidth = getIntent().getIntExtra("minWidth", 0);
		minHeight = getIntent().getIntExtra("minHeight", 0);
		themeId = getIntent().getIntExtra("themeId", 0);
		if (multiSelect) {
			int[] slotWidths = getIntent().getIntArrayExtra("slotWidths");
			int[] slotHeights = getIntent().getIntArrayExtra("slotHeights");
			// columns defaults to the slot count, which gives one row. With 6 slots and columns 3,
			// slot i goes to row i / 3 and a new row starts when i % 3 == 0, giving two rows of 3.
			// slotHeights must be at least as long as slotWidths.
			int columns = getIntent().getIntExtra("columns", slotWidths.length);
			for (int i = 0; i < slotWidths.length; i++) {
				if (i % columns == 0) {
					selections.add(new ArrayList<Boolean>());
					sizes.add(new ArrayList<SlotSize>());
				}
				selections.get(i / columns).add(false);
				sizes.get(i / columns).add(new SlotSize(slotWidths[i], slotHeights[i]));
			}
			// The rows start all false, and markSlots then sets the slots that existing tags
			// already fill.
			markSlots(selections);
		}
		pager = (RecyclerView) findViewById(R.id.zoom_pager);
		pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// The snap helper makes the horizontal list stop on one page at a time.
		new PagerSnapHelper().attachToRecyclerView(pager);
		imageAdapter = createAdapter();
		pager.setAdapter(imageAdapter);
		// Runs after the adapter is set, so the position refers to a page that exists.
		pager.scrollToPosition(getIntent().getIntExtra("position", 0));
	}

	/** screen 의 사진 photos 를 position 번째부터 viewer 로 보는 Intent. 최대 maxCount 장 (0 = 제한 없음). */
	public static Intent intent(Activity screen, Class<?> viewer, List<PhotoItem> photos, int position, int maxCount) {
		// Each photo becomes its position in PhotoRegistry.photos, so the photos must come from
		// that registry; a photo not found there gives -1.
		ArrayList<Integer> indexes = new ArrayList<>();
		for (PhotoItem photo : photos)
			indexes.add(PhotoRegistry.photos.indexOf(photo));
		return new Intent(screen, viewer).putExtra("mode", 0).putIntegerArrayListExtra("indexes", indexes)
				.putExtra("position", position).putExtra("maxCount", maxCount);
	}

	/**
	 * 칸이 있는 사진 고르기 화면(slots: 줄마다 칸이 찼는지)이 photos 의 position 번째 사진부터 칸 모드로 확대 보기를
	 * 연다. 칸마다의 최소 크기는 minWidth x minHeight, 고를 수 있는 수는 칸 수. 돌아오면(결과) markSlots 로 칸을 고친다.
	 */
	public static void openSlots(Activity screen, List<PhotoItem> photos, int position, List<? extends List<Boolean>> slots,
			int minWidth, int minHeight) {
		// The total slot count serves as both maxCount and the length of the size arrays; for
		// example, 2 rows of 4 give 8.
		int count = 0;
		for (List<Boolean> row : slots)
			count += row.size();
		int[] widths = new int[count];
		int[] heights = new int[count];
		// Every slot gets the same minimum here; per-slot sizes differ only when a caller builds
		// the extras itself.
		Arrays.fill(widths, minWidth);
		Arrays.fill(heights, minHeight);
		screen.startActivityForResult(intent(screen, ImageZoomViewerActivity.class, photos, position, count)
				.putExtra("multiSelect", true).putExtra("slotWidths", widths).putExtra("slotHeights", heights)
				.putExtra("columns", slots.get(0).size()), 1);
	}

	/** 칸을 고른 사진의 표식(줄 page, 칸 position)대로 다시 채운다. */
	public static void markSlots(List<? extends List<Boolean>> slots) {
		// Clearing first empties slots whose tags were removed; tags that point outside the grid
		// are skipped, not added.
		for (List<Boolean> row : slots)
			Collections.fill(row, false);
		for (SelectionTag tag : PhotoTagRegistry.selected)
			if (tag.page < slots.size() && tag.position < slots.get(tag.page).size())
				slots.get(tag.page).set(tag.position, true);
	}

	protected RecyclerView.Adapter<?> createAdapter() {
		return new ZoomFilpImageAdapter(this);
	}

	@Override
	public void onBackPressed() {
		// Must come before super, which finishes the screen, or the caller would not get
		// RESULT_OK.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	/** 쪽마다 사진 한 장. 쪽을 누르면 그 사진을 고르거나 뺀다 (view tag = 쪽 번호). */
	public static class ZoomFilpImageAdapter extends RecyclerView.Adapter<ZoomFilpImageAdapter.PageHolder> {
		public final ImageZoomViewerActivity activity;

		public ZoomFilpImageAdapter(ImageZoomViewerActivity activity) {
			this.activity = activity;
		}

		protected View.OnClickListener clickListener() {
			return new ZoomViewerClickListener(this);
		}

		@Override
		public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zoom_page, parent, false);
			view.setOnClickListener(clickListener());
			return new PageHolder(view);
		}

		@Override
		public void onBindViewHolder(PageHolder holder, int no) {
			// A probe tag with the same kind and itemIndex a stored selection would have, used to
			// tell whether this page's photo is selected.
			SelectionTag tag = new SelectionTag();
			tag.kind = activity.mode;
			String path;
			if (activity.mode == 0) {
				PhotoItem photo = PhotoRegistry.photos.elementAt(activity.indexes.get(no));
				tag.itemIndex = photo.id;
				path = photo.path;
			} else {
				// A non-zero mode is a group number in PhotoTagRegistry.groups.
				PhotoGroupItem page = PhotoTagRegistry.groups.elementAt(activity.mode).items.elementAt(activity.indexes.get(no));
				tag.itemIndex = page.id;
				path = page.path;
			}
			// Holders are reused, so the page-number tag the click listener reads is reset on
			// every bind.
			holder.itemView.setTag(Integer.valueOf(no));
			holder.check.setVisibility(PhotoTagRegistry.indexOf(PhotoTagRegistry.selected, tag) >= 0 ? View.VISIBLE : View.GONE);
			// The count text in the activity layout is rewritten on each bind, as "n장" when there
			// is no limit or "n/max" otherwise.
			Glide.with(activity).load(new File(path)).into(holder.image);
			((TextView) activity.findViewById(R.id.zoom_count)).setText(activity.maxCount == 0
					? "선택 " + PhotoTagRegistry.selected.size() + "장"
					: "선택 " + PhotoTagRegistry.selected.size() + "/" + activity.maxCount);
		}

		@Override
		public int getItemCount() {
			return activity.indexes.size();
		}

		public static class PageHolder extends RecyclerView.ViewHolder {
			final ImageView image;
			final ImageView check;

			PageHolder(View view) {
				super(view);
				image = (ImageView) view.findViewById(R.id.zoom_image);
				check = (ImageView) view.findViewById(R.id.zoom_check);
			}
		}
	}
}
