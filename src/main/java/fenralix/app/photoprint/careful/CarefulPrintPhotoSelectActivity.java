/*
 * Drives photo picking as a pipeline. Album taps fill photoIndexes, updateList pages them into
 * items for the grid adapter, and taps or select-all push PhotoItems into pendingPhotos. Each
 * DataLoadTask 25 then calls showNextPending to take one photo off that queue. Photos that pass
 * the size check, or that follow a same-for-the-rest choice, are accepted by calling the dismiss
 * listener directly, with no dialog shown. Selections live in the static
 * PhotoTagRegistry.selected: complete turns them into PrintItems and reloadPhotos clears them.
 * selectMode is also static and is reset in every onCreate.
 */
package fenralix.app.photoprint.careful;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ImageSelectEvent;
import app.dialog.PhotoSelectResult;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.gallery.GalleryClickListener;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.SelectPhotoAdapter;
import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photoprint.PhotoAlbum;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;
import model.PhotoTagRegistry;
import model.PrintInfo;
import model.PrintItem;
import model.SelectionTag;
import photo.PrintItemHelper;

/**
 * 꼼꼼 인화의 사진 고르기. 앨범을 고르면(CarefulClickHandler 0/1) 그 앨범의 사진이 보이고, 사진을 누르면 한 장씩
 * 확인(DataLoadTask 25 → ImageSelectEvent → ActivityDismissListener)을 거쳐 PhotoTagRegistry 에 담긴다.
 * 해상도가 사이즈에 모자란 사진만 경고 창을 띄운다. "완료"(complete)는 새 주문이면 설정 목록을 열고,
 * 설정 목록이 사진 추가로 열었으면(addPhoto, 요청 30) 늘어난 주문을 돌려준다.
 */
public class CarefulPrintPhotoSelectActivity extends BaseActivity {
	/** 사진 목록을 한 번에 더 보여 주는 수. */
	static final int PAGE_SIZE = 60;

	/** 0 = 새 주문, 1 = 설정 목록에 사진 추가. */
	public static int selectMode;

	/**
	 * Stays -1 until an album is chosen; updateList copies it into folderId for tagging.
	 */
	public int albumIndex = -1;
	public PhotoAlbum currentAlbum;
	public View albumPanel;
	public View photoPanel;
	public View albumOverlay;
	public TextView titleText;
	public RecyclerView photoRecyclerView;
	public SelectPhotoAdapter photoAdapter;
	/** 고른 앨범의 사진들 (PhotoRegistry.photos 의 위치). */
	public final ArrayList<Integer> photoIndexes = new ArrayList<>();
	/**
	 * pageIndex counts pages from 0. endReached stops the scroll listener from asking for more
	 * once every index in photoIndexes is shown.
	 */
	public boolean endReached;
	public int pageIndex;
	/** 목록에 보이는 사진들 (목록 순서). */
	public final List<PhotoItem> items = new ArrayList<>();
	/** 기기 사진 하나마다 한 항목 (PhotoItem.galleryIndex 가 위치). */
	public final List<GalleryItem> dateGroups = new ArrayList<>();
	/** 고른 사진에 적는 앨범 번호. */
	public int folderId = -1;
	/** 경고 창에서 "남은 사진에도 같게 적용"으로 고른 뒤에는 남은 사진을 묻지 않고 담는다. */
	public boolean selectAllMode;
	/** 확인을 기다리는 사진 수와 그 사진들. */
	public int pendingCount;
	public final ArrayList<PhotoItem> pendingPhotos = new ArrayList<>();

	/** 사진 추가일 때 받은 주문과 사이즈. */
	public PrintInfo printInfo;
	public int printSize;
	public boolean fromCart;
	public boolean addPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_careful_photo_select);
		this.addPhoto = getIntent().getBooleanExtra("addPhoto", false);
		this.fromCart = getIntent().getBooleanExtra("fromcart", false);
		this.printSize = getIntent().getIntExtra("PRINT_SIZE", 0);
		this.printInfo = (PrintInfo) getIntent().getSerializableExtra("PRINT_INFO");
		// Set from the intent on every creation, so the static value follows the most recently
		// created instance.
		selectMode = this.addPhoto ? 1 : 0;

		this.albumPanel = findViewById(R.id.careful_select_albums);
		this.photoPanel = findViewById(R.id.careful_select_grid);
		this.albumOverlay = findViewById(R.id.careful_select_album_hint);
		this.titleText = (TextView) findViewById(R.id.careful_select_title);
		this.photoRecyclerView = (RecyclerView) findViewById(R.id.careful_select_grid);
		this.photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		// 사진 목록 칸: 누르면 검사를 거쳐 고른다 (GalleryClickListener 3).
		this.photoAdapter = new SelectPhotoAdapter(this, this.items, 3, false);
		this.photoRecyclerView.setAdapter(this.photoAdapter);
		this.photoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// canScrollVertically(1) returning false means the grid is at its bottom, so each
				// time the end is reached one more page of 60 is requested.
				if (!endReached && !recyclerView.canScrollVertically(1)) {
					pageIndex++;
					updateList(photoAdapter);
				}
			}
		});
		findViewById(R.id.careful_select_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				complete();
			}
		});
		findViewById(R.id.aprintsel_play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectAll();
			}
		});

		SelectPhotoAdapter.loadGallery(this, this.dateGroups);
		// 앨범 목록: 맨 위의 "모든 사진"(-1, CarefulClickHandler 0) 다음에 기기의 앨범(1).
		SelectPhotoAdapter.showAlbums((ViewGroup) findViewById(R.id.careful_select_album_list), kind -> new CarefulClickHandler(this, kind), 0, 1);
		// Draws any selections already in the static registry before the user picks anything here.
		refreshSelection();
	}

	/** photoIndexes 의 사진을 pageIndex 쪽까지 목록에 올린다. */
	public void updateList(SelectPhotoAdapter adapter) {
		this.folderId = this.albumIndex;
		this.items.clear();
		// The list is rebuilt from the start each time rather than appended to. With 150 indexes,
		// pageIndex 0 shows 60, pageIndex 1 shows 120, and pageIndex 2 shows all 150 and sets
		// endReached.
		int shown = Math.min(this.photoIndexes.size(), (this.pageIndex + 1) * PAGE_SIZE);
		for (int i = 0; i < shown; i++) {
			this.items.add(PhotoRegistry.photos.get(this.photoIndexes.get(i)));
		}
		this.endReached = shown >= this.photoIndexes.size();
		adapter.notifyDataSetChanged();
	}

	/** 그 이미지를 보여 주는 목록 칸을 다시 그린다. */
	public void refreshDateGroup(String imagePath) {
		for (int i = 0; i < this.items.size(); i++) {
			// Every matching row is refreshed, so a path shown twice updates both cells.
			if (this.items.get(i).path.equals(imagePath)) {
				this.photoAdapter.notifyItemChanged(i);
			}
		}
	}

	/** 고른 사진 줄(누르면 빠진다, CarefulClickHandler 2)과 수, 목록의 선택 표시를 다시 그린다. */
	public void refreshSelection() {
		ViewGroup chips = (ViewGroup) findViewById(R.id.careful_select_chips);
		chips.removeAllViews();
		// Each chip carries its SelectionTag as the view tag so CarefulClickHandler 2 knows which
		// selection it stands for.
		for (SelectionTag tag : PhotoTagRegistry.selected) {
			ImageView chip = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_selected_chip, chips, false);
			chip.setTag(tag);
			chip.setOnClickListener(new CarefulClickHandler(this, 2));
			Glide.with(this).load(new File(tag.path)).into(chip);
			chips.addView(chip);
		}
		((TextView) findViewById(R.id.careful_select_count)).setText("선택한 사진 " + PhotoTagRegistry.selected.size() + "장");
		this.photoAdapter.notifyDataSetChanged();
	}

	/** 목록의 position 번째 사진(검사를 통과한 사진, GalleryClickListener 3)을 확인 대기열에 넣는다. */
	public void queuePhoto(int position) {
		// Clears selectAllMode so an earlier same-for-the-rest choice does not carry over to a
		// fresh tap.
		this.selectAllMode = false;
		queue(this.items.get(position));
		new DataLoadTask(this, 25).execute(new Void[0]);
	}

	/** 목록에 보이는 사진 가운데 아직 고르지 않은 사진을 모두 확인에 넣는다. */
	void selectAll() {
		// Warnings are also turned back on here. A task starts even if every visible photo was
		// already selected; with nothing queued, showNextPending only redraws the selection.
		this.selectAllMode = false;
		for (PhotoItem photo : this.items) {
			if (!photo.selected) {
				queue(photo);
			}
		}
		new DataLoadTask(this, 25).execute(new Void[0]);
	}

	private void queue(PhotoItem photo) {
		// The contains check keeps a photo from entering the queue twice while it is still
		// waiting.
		if (!this.pendingPhotos.contains(photo)) {
			this.pendingPhotos.add(photo);
			this.pendingCount++;
		}
	}

	/**
	 * DataLoadTask 25 가 부른다: 확인을 기다리는 다음 사진 한 장을 본다. 사이즈의 최소 해상도를 넘는 사진(또는 "남은
	 * 사진에도 같게 적용" 뒤)은 묻지 않고 고른 것으로, 모자란 사진은 경고 창을 띄워 ActivityDismissListener 가 답을
	 * 받는다. 리스너는 다음 DataLoadTask 를 돌려 남은 사진으로 이어 가고, 다 보면 고른 사진 줄을 새로 그린다.
	 */
	public void showNextPending(DataLoadTask task) {
		if (this.pendingPhotos.isEmpty()) {
			refreshSelection();
			return;
		}
		PhotoItem photo = this.pendingPhotos.remove(0);
		// A width or height of 0 means the dimensions were never read, so they are loaded before
		// the size check needs them.
		if (photo.width == 0 || photo.height == 0) {
			photo.loadInfo();
		}
		// New orders are checked against the default PrintItem size, and added photos against the
		// PRINT_SIZE extra.
		int size = this.addPhoto ? this.printSize : new PrintItem().sizeIndex;
		ImageSelectEvent dialog = new ImageSelectEvent(this);
		dialog.photo = photo;
		ActivityDismissListener listener = new ActivityDismissListener(task, 4);
		// Accepted photos skip the dialog: the listener is called directly with confirmed set, and
		// keepOpen mirrors selectAllMode.
		if (this.selectAllMode || PrintItemHelper.supportsSize(photo.width, photo.height, size)) {
			dialog.confirmed = true;
			dialog.keepOpen = this.selectAllMode;
			listener.onDismiss(dialog);
			return;
		}
		// The warning compares the photo's pixel size with the minimum for that size from
		// FileUtil, and it is tagged with the LOW reason.
		dialog.showReasons = true;
		dialog.reasons.add("LOW");
		dialog.width = photo.width;
		dialog.height = photo.height;
		dialog.minWidth = util.FileUtil.getMinWidth(size);
		dialog.minHeight = util.FileUtil.getMinHeight(size);
		dialog.setOnDismissListener(listener);
		dialog.show();
	}

	/** 고른 사진 기록을 비운다: 이 화면을 나간 뒤 다음 고르기는 빈 상태에서 시작한다. */
	public void reloadPhotos() {
		// Both the static registry and every shared PhotoItem's selected flag are reset, because
		// both are kept outside this activity.
		PhotoTagRegistry.selected.clear();
		for (PhotoItem photo : PhotoRegistry.photos) {
			photo.selected = false;
		}
	}

	/** 경고 창에서 확인한 사진을 고른 사진 줄에 더한다. */
	public void addPhoto(String path) {
		refreshDateGroup(path);
		refreshSelection();
	}

	/**
	 * 고른 사진마다 인화 항목을 만든다. 새 주문이면 설정 목록을 PRINT_INFO 와 함께 열고, 사진 추가이면 받은 주문에 더해
	 * RESULT_OK 로 돌려준다 (더한 사진의 사이즈는 PRINT_SIZE).
	 */
	public void complete() {
		// Adding reuses the received order so its existing items stay. A missing PRINT_INFO falls
		// back to a new order.
		PrintInfo info = this.addPhoto && this.printInfo != null ? this.printInfo : new PrintInfo();
		// Always set to 2, which overwrites any flow value the received order had.
		info.flow = 2;
		int added = 0;
		for (SelectionTag tag : PhotoTagRegistry.selected) {
			// Only tags of kind 0 become print items. Other kinds are skipped and do not count
			// toward added.
			if (tag.kind != 0) {
				continue;
			}
			PrintItem item = new PrintItem(tag.path);
			item.imageWidth = util.FileUtil.getWidth(tag.path);
			item.imageHeight = util.FileUtil.getHeight(tag.path);
			if (this.addPhoto) {
				// Only added photos take PRINT_SIZE. New orders keep the PrintItem default size,
				// and the crop ratio below follows whichever size the item has.
				item.sizeIndex = this.printSize;
			}
			item.cropWidth = util.FileUtil.getRatioWidth(item.sizeIndex);
			item.cropHeight = util.FileUtil.getRatioHeight(item.sizeIndex);
			PrintItemHelper.updateCrop(item);
			info.items.add(item);
			added++;
		}
		// With nothing added, the screen stays open and the registry keeps its selections.
		if (added == 0) {
			Toast.makeText(this, "인화할 사진을 선택해 주십시오.", Toast.LENGTH_SHORT).show();
			return;
		}
		// Selections are cleared only after at least one item was built, just before leaving.
		reloadPhotos();
		if (this.addPhoto) {
			Intent data = new Intent();
			data.putExtra("PRINT_INFO", info);
			setResult(Activity.RESULT_OK, data);
			// leave is given no next screen here, and the result set above carries the order back
			// to the caller.
			leave(null);
			return;
		}
		Intent intent = new Intent(this, CarefulPrintSettingActivity.class);
		intent.putExtra("PRINT_INFO", info);
		intent.putExtra("fromcart", false);
		leave(intent);
	}

	/** 사진 목록에서는 앨범 목록으로, 앨범 목록에서는 고르기를 그만둘지 묻는다 (ActivityDismissListener 3). */
	@Override
	public void onBackPressed() {
		// While the grid is visible, back only switches to the album list and clears the album
		// icon; it does not leave the screen.
		if (this.photoPanel.getVisibility() == View.VISIBLE) {
			this.photoPanel.setVisibility(View.GONE);
			findViewById(R.id.aprintsel_play).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.aprintsel_icon)).setImageDrawable(null);
			this.albumPanel.setVisibility(View.VISIBLE);
			this.albumOverlay.setVisibility(View.VISIBLE);
			this.titleText.setText("앨범 선택");
			return;
		}
		PhotoSelectResult dialog = new PhotoSelectResult(this, "사진 선택을 그만두시겠습니까?");
		dialog.setOnDismissListener(new ActivityDismissListener(this, 3));
		dialog.show();
	}
}
