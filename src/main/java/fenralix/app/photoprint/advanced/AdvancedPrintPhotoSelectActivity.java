/*
 * Lets the user pick photos from device albums and turns the picks into a print order. Album rows
 * carry their index as tag and a PhotoSelectClickListener mode; showAlbumGrid then copies the
 * photos at selectedPositions into items and galleryItems for the grid. Picks live in two places
 * at once, the shared PhotoTagRegistry.selected list and each PhotoItem's selected flag, so both
 * must be cleared together as refreshSelection does. pickPhotos tags photos that pass the size
 * check at once and queues the rest, and DataLoadTask 23 walks that queue through checkNextPhoto
 * one dialog at a time. complete turns the tags into PrintItems and either returns them or opens
 * the setting list.
 */
package fenralix.app.photoprint.advanced;

import model.PhotoTagRegistry;
import model.PrintInfo;
import model.PrintItem;
import model.SelectionTag;

import app.dialog.ImageSelectEvent;
import app.dialog.PhotoSelectResult;

import photo.PrintItemHelper;
import util.FileUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.gallery.GalleryClickListener;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photoprint.PhotoAlbum;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;
import util.ActivityUtil;

/**
 * 고급 인화 주문의 사진 고르기. 앨범을 고르면(PhotoSelectClickListener 0/1) 그 사진들이 격자에 보인다.
 * 격자의 사진을 누르면 한 장을 고르고, 재생 버튼은 앨범 전체를 고른다. 해상도가 모자란 사진은 한 장씩
 * 확인 창(ImageSelectEvent)을 거친다 (DataLoadTask 23 과 AdvancedDismissHandler). 완료하면 주문을
 * 만들어 설정 목록을 연다. extra "addPhoto" 로 열렸으면 받은 주문에 사진을 더해 돌려준다 (요청 30).
 */
public class AdvancedPrintPhotoSelectActivity extends BaseActivity implements View.OnClickListener {

	/** 열린 앨범 번호 (음수 = 모든 사진). */
	public int albumIndex = -1;
	public PhotoAlbum currentAlbum;
	/** 앨범 목록 판, 완료 버튼, 확인 중 표시. */
	public View emptyView;
	public View doneButton;
	/**
	 * Shown while pickPhotos' queue is being handled; checkNextPhoto hides it once the queue is
	 * empty.
	 */
	public View progressView;
	/**
	 * onBackPressed resets this title when returning to the album list.
	 */
	public TextView titleView;
	public RecyclerView recyclerView;
	public PhotoGridAdapter gridAdapter;
	/** 열린 앨범 사진들의 PhotoRegistry.photos 안 위치. */
	public final List<Integer> selectedPositions = new ArrayList<>();
	/** 격자에 보이는 사진과 그 이미지. */
	public final List<PhotoItem> items = new ArrayList<>();
	/**
	 * Kept parallel to items by index: entry i holds the path of items.get(i), which showImage
	 * relies on to scroll.
	 */
	public final List<GalleryItem> galleryItems = new ArrayList<>();
	/** 0 = 최근 사진부터, 1 = 오래된 사진부터. */
	public int sortOrder = 0;
	public boolean scrolled;
	public int scrollPosition;

	/** 고른 사진의 앨범 번호 (SelectionTag 에 적는다). */
	public int groupId = -1;
	/** 확인 창에서 "남은 사진에도 같게"를 골랐음. */
	public boolean autoSelect;
	/** 확인 창을 거칠 사진과 남은 수. */
	public final List<PhotoItem> pendingPhotos = new ArrayList<>();
	/**
	 * Count of queued photos not yet handled; the next one is at pendingPhotos.size() -
	 * pendingCount, e.g. 3 queued with 2 left gives index 1.
	 */
	public int pendingCount;

	/** 주문에 넣을 사진 경로 (고른 순서). */
	public final List<String> pickedPaths = new ArrayList<>();
	/**
	 * Only used when addingPhotos is true; the new items are then appended to this order.
	 */
	public PrintInfo printInfo;
	/**
	 * Size index from PRINT_SIZE, default 1; it drives the resolution check, the minimum size
	 * shown in the dialog and the crop ratio of new items.
	 */
	public int printSize;
	public Boolean fromCart;
	/**
	 * Set by the addPhoto extra; decides whether complete returns a result or starts the setting
	 * list.
	 */
	public boolean addingPhotos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advanced_photo_select);
		this.printInfo = (PrintInfo) getIntent().getSerializableExtra("PRINT_INFO");
		this.printSize = getIntent().getIntExtra("PRINT_SIZE", 1);
		this.fromCart = Boolean.valueOf(getIntent().getBooleanExtra("fromcart", false));
		this.addingPhotos = getIntent().getBooleanExtra("addPhoto", false);

		this.emptyView = findViewById(R.id.advanced_select_albums);
		this.doneButton = findViewById(R.id.advanced_select_done);
		this.progressView = findViewById(R.id.advanced_select_progress);
		this.titleView = (TextView) findViewById(R.id.advanced_select_title);
		this.recyclerView = (RecyclerView) findViewById(R.id.advanced_select_grid);
		// Three columns; cell height is fixed in onCreateViewHolder.
		this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		this.gridAdapter = new PhotoGridAdapter();
		this.recyclerView.setAdapter(this.gridAdapter);
		this.doneButton.setOnClickListener(this);
		findViewById(R.id.aprintsel_play).setOnClickListener(this);

		// 앨범 목록: 맨 위는 모든 사진(-1)
		PhotoRegistry.load(this);
		LinearLayout albumList = (LinearLayout) findViewById(R.id.advanced_select_album_list);
		// The all-photos row uses index -1 and listener mode 1; each album row uses its list index
		// and mode 0.
		albumList.addView(albumRow("모든 사진 (" + PhotoRegistry.photos.size() + ")", -1, 1));
		for (int i = 0; i < PhotoRegistry.albums.size(); i++) {
			PhotoAlbum album = PhotoRegistry.albums.get(i);
			albumList.addView(albumRow(album.name + " (" + album.count + ")", i, 0));
		}
	}

	/**
	 * The index is stored as the row's tag next to the listener mode.
	 */
	private TextView albumRow(String text, int index, int mode) {
		TextView row = new TextView(this);
		row.setText(text);
		row.setPadding(24, 24, 24, 24);
		row.setTag(index);
		row.setOnClickListener(new PhotoSelectClickListener(this, mode));
		return row;
	}

	/** 열린 앨범의 사진(selectedPositions)을 순서대로 격자에 놓는다. */
	public final void showAlbumGrid(int order) {
		// groupId copies the open album so tags made from now on record it.
		this.groupId = this.albumIndex;
		this.items.clear();
		this.galleryItems.clear();
		for (Integer position : this.selectedPositions) {
			// Each stored position indexes PhotoRegistry.photos.
			this.items.add(PhotoRegistry.photos.elementAt(position));
		}
		// Order 1 reverses the list after it is built, matching the sortOrder values.
		if (order == 1)
			Collections.reverse(this.items);
		for (int i = 0; i < this.items.size(); i++) {
			// galleryIndex is set after any reversal, so it equals the photo's grid position.
			this.items.get(i).galleryIndex = i;
			this.galleryItems.add(new GalleryItem(this.items.get(i).path));
		}
		refreshGrid();
	}

	/** 대표 이미지: 격자를 그 사진으로 옮긴다. */
	public final void showImage(String imagePath) {
		// Linear search by path; nothing happens if the path isn't in the open album.
		for (int i = 0; i < this.galleryItems.size(); i++) {
			if (this.galleryItems.get(i).imagePath.equals(imagePath)) {
				this.recyclerView.scrollToPosition(i);
				return;
			}
		}
	}

	/** 격자의 고름 표시와 아래쪽 고른 사진 줄을 다시 그린다. */
	public final void refreshGrid() {
		// Redraws every cell so the dimmed alpha follows the current tags.
		this.gridAdapter.notifyDataSetChanged();
		LinearLayout chips = (LinearLayout) findViewById(R.id.advanced_select_chips);
		chips.removeAllViews();
		// The chip row is rebuilt from scratch from the shared tag list; each chip carries its tag
		// for the mode 2 listener.
		for (SelectionTag tag : PhotoTagRegistry.selected) {
			ImageView chip = new ImageView(this);
			chip.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
			Glide.with(this).load(tag.path).into(chip);
			chip.setTag(tag);
			chip.setOnClickListener(new PhotoSelectClickListener(this, 2));
			chips.addView(chip);
		}
	}

	/** 고르기를 그만두고 나갈 때: 이번에 고른 사진을 모두 푼다. */
	public final void refreshSelection() {
		// Clears the flag on every photo in the registry, not only the open album.
		for (PhotoItem photo : PhotoRegistry.photos)
			photo.selected = false;
		PhotoTagRegistry.selected.clear();
	}

	/** 경로를 주문에 넣을 사진으로 더한다 (같은 사진은 한 번). */
	public final void addPhoto(String path) {
		// A repeated path keeps its first position in the order.
		if (!this.pickedPaths.contains(path))
			this.pickedPaths.add(path);
	}

	/** 사진 한 장을 고른다. */
	public final void tagPhoto(PhotoItem photo) {
		photo.selected = true;
		SelectionTag tag = new SelectionTag();
		tag.id = this.groupId;
		// itemIndex holds the photo's id, while id holds the album number from groupId.
		tag.itemIndex = photo.id;
		tag.path = photo.path;
		PhotoTagRegistry.selected.add(tag);
	}

	/** 확인 창을 거칠 다음 사진 (DataLoadTask 23). 다 끝나면 표시를 되돌린다. */
	public final void checkNextPhoto(DataLoadTask task) {
		// Once autoSelect is set, the remaining queue is tagged in order without any more dialogs.
		while (this.pendingCount > 0 && this.autoSelect) {
			tagPhoto(this.pendingPhotos.get(this.pendingPhotos.size() - this.pendingCount));
			this.pendingCount--;
		}
		// Queue exhausted: clear it, hide progress and redraw; this is also the path when nothing
		// was queued at all.
		if (this.pendingCount <= 0) {
			this.pendingPhotos.clear();
			this.progressView.setVisibility(View.GONE);
			refreshGrid();
			return;
		}
		PhotoItem photo = this.pendingPhotos.get(this.pendingPhotos.size() - this.pendingCount);
		ImageSelectEvent dialog = new ImageSelectEvent(this);
		dialog.photo = photo;
		dialog.width = photo.width;
		dialog.height = photo.height;
		// Minimums come from printSize, and the dialog shows a LOW reason next to the photo's own
		// size.
		dialog.minWidth = FileUtil.getMinWidth(this.printSize);
		dialog.minHeight = FileUtil.getMinHeight(this.printSize);
		dialog.reasons.add("LOW");
		dialog.showReasons = true;
		// The dismiss handler receives the running task rather than this activity.
		dialog.setOnDismissListener(new AdvancedDismissHandler(task, 4));
		dialog.show();
	}

	/**
	 * 사진들을 고른다. 인화 사이즈에 해상도가 넉넉한 사진은 바로 고르고, 모자란 사진은 하나씩 확인 창에
	 * 올린다.
	 */
	public final void pickPhotos(List<PhotoItem> photos) {
		// Reset so a choice from an earlier batch doesn't carry into this one.
		this.autoSelect = false;
		this.pendingPhotos.clear();
		for (PhotoItem photo : photos) {
			// Paths already tagged are skipped, so picking the same album twice adds nothing.
			if (isPicked(photo.path))
				continue;
			// loadInfo runs before the check because supportsSize reads width and height.
			photo.loadInfo();
			if (PrintItemHelper.supportsSize(photo.width, photo.height, this.printSize))
				tagPhoto(photo);
			else
				this.pendingPhotos.add(photo);
		}
		// Progress is shown even when nothing was queued; task 23 then reaches checkNextPhoto,
		// which ends at once.
		this.pendingCount = this.pendingPhotos.size();
		this.progressView.setVisibility(View.VISIBLE);
		new DataLoadTask(this, 23).execute();
	}

	public final boolean isPicked(String path) {
		// Linear scan of all tags by path; the grid calls this for every bound cell.
		for (SelectionTag tag : PhotoTagRegistry.selected)
			if (path.equals(tag.path))
				return true;
		return false;
	}

	/**
	 * 고르기를 마친다. 고른 사진마다 PrintItem 을 만들어, 사진 추가로 열렸으면 받은 주문에 더해 돌려주고,
	 * 아니면 새 주문으로 설정 목록을 연다.
	 */
	public final void complete() {
		// Tags are copied in list order, so the order's item order follows the pick order.
		for (SelectionTag tag : PhotoTagRegistry.selected)
			addPhoto(tag.path);
		// With nothing picked, the screen stays open and no order is made.
		if (this.pickedPaths.isEmpty())
			return;
		// When adding, the received order is extended in place; otherwise a new one is started.
		PrintInfo info = this.addingPhotos ? this.printInfo : new PrintInfo();
		info.flow = 1;
		for (String path : this.pickedPaths) {
			PrintItem item = new PrintItem(path);
			// Image size is read from the file and the crop ratio from printSize.
			item.imageWidth = FileUtil.getWidth(path);
			item.imageHeight = FileUtil.getHeight(path);
			item.sizeIndex = this.printSize;
			item.cropWidth = FileUtil.getRatioWidth(this.printSize);
			item.cropHeight = FileUtil.getRatioHeight(this.printSize);
			item.takenDate = ActivityUtil.getTakenDate(path);
			// updateCrop runs last, once image size, size index and crop ratio are set on the
			// item.
			PrintItemHelper.updateCrop(item);
			info.items.add(item);
		}
		// Shared selection state is cleared before leaving, so the next selection starts empty.
		refreshSelection();
		if (this.addingPhotos) {
			Intent data = new Intent();
			data.putExtra("PRINT_INFO", info);
			setResult(Activity.RESULT_OK, data);
		} else {
			Intent intent = new Intent(this, AdvancedPrintSettingActivity.class);
			intent.putExtra("PRINT_INFO", info);
			intent.putExtra("fromcart", this.fromCart);
			startActivity(intent);
		}
		// Both branches leave this screen; leave gets null because any next screen was already
		// started above.
		leave(null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.advanced_select_done) {
			complete();
		} else if (v.getId() == R.id.aprintsel_play) {
			// A copy is passed so pickPhotos works on a snapshot of the grid list.
			pickPhotos(new ArrayList<>(this.items));
		}
	}

	@Override
	public void onBackPressed() {
		// 앨범이 열려 있으면 앨범 목록으로, 아니면 고르기를 그만둘지 묻는다 (AdvancedDismissHandler 3).
		if (this.emptyView.getVisibility() != View.VISIBLE) {
			this.emptyView.setVisibility(View.VISIBLE);
			this.doneButton.setVisibility(View.GONE);
			findViewById(R.id.aprintsel_play).setVisibility(View.GONE);
			this.titleView.setText("앨범 선택");
			return;
		}
		PhotoSelectResult dialog = new PhotoSelectResult(this, "사진 선택을 그만두시겠습니까?");
		dialog.setOnDismissListener(new AdvancedDismissHandler(this, 3));
		dialog.show();
	}

	/**
	 * 격자: 고른 사진은 흐리게 보인다. 누르면 GalleryClickListener(mode 2)가 그 사진을 고르고, 인화에
	 * 알맞지 않은 사진은 경고 창(gallery.PhotoSelectDismissListener 2)을 거쳐 고른 뒤 고르기를 마친다.
	 */
	public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Cell> implements View.OnClickListener {

		/**
		 * One listener in mode 2 serves every cell.
		 */
		public final GalleryClickListener clickListener = new GalleryClickListener(AdvancedPrintPhotoSelectActivity.this, 2);

		public class Cell extends RecyclerView.ViewHolder {
			public final ImageView imageView;

			public Cell(ImageView imageView) {
				super(imageView);
				this.imageView = imageView;
			}
		}

		@Override
		public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
			ImageView imageView = new ImageView(parent.getContext());
			imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return new Cell(imageView);
		}

		@Override
		public void onBindViewHolder(Cell cell, int position) {
			PhotoItem photo = items.get(position);
			Glide.with(AdvancedPrintPhotoSelectActivity.this).load(photo.path).into(cell.imageView);
			// Photos already tagged are dimmed to 0.4 alpha.
			cell.imageView.setAlpha(isPicked(photo.path) ? 0.4f : 1f);
			cell.imageView.setTag(photo);
			cell.imageView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// The position comes from indexOf on the photo stored in the tag, not from the
			// position used at bind time.
			this.clickListener.onItemClick(this, view, items.indexOf(view.getTag()));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}
}
