/*
 * Lists the device's photos by album, lets the user confirm picks one photo at a time through a
 * selection dialog, and turns the picks into a print order. The grid pages through items, which
 * showPhotoList rebuilds from photoIndexList and PhotoRegistry.photos, and loadMore widens
 * loadedCount, the only count the adapter reports. Picks live in PhotoTagRegistry.selected, and
 * updateSelectedViews redraws them into the strip and the grid. A pick runs startSelecting, then
 * showSelectProgress posts a Handler message whose arg1 is the step, and openSelectDialog shows
 * the dialog for that step. complete builds a PrintInfo from the kind 0 tags and hands it to
 * PrintSettingActivity through BitmapLruCache.
 */
package fenralix.app.photoprint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import java.util.Collections;
import java.util.List;

import app.dialog.ActionClickListener;
import app.dialog.ImageSelectEvent;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.SelectPhotoAdapter;
import fenralix.app.gallery.ImageZoomViewerActivity;
import model.PhotoTagRegistry;
import model.PrintInfo;
import model.PrintItem;
import model.SelectionTag;
import photo.PrintItemHelper;
import util.FileUtil;

/**
 * 일반 인화 주문의 첫 화면: 기기의 앨범을 보여 주고 사진을 고른다.
 */
public class PhotoSelectMainActivity extends BaseActivity {

	/** 사진 목록을 한 번에 더 보여 주는 수 */
	static final int PAGE_SIZE = 60;

	public int selectedBucketId = -1;
	public PhotoAlbum currentBucket;
	public View bucketListView;
	public View photoListLayout;
	public View bucketTitleLayout;
	public TextView titleTextView;
	public RecyclerView photoRecyclerView;
	/**
	 * Positions into PhotoRegistry.photos for the album now shown; showPhotoList copies the photos
	 * at these positions into items in this order.
	 */
	public final List<Integer> photoIndexList = new ArrayList<>();
	/**
	 * Set and cleared inside loadMore; the scroll listener checks it before asking for another
	 * page.
	 */
	public boolean loadingMore;
	/**
	 * How many leading entries of items the grid shows, kept at most items.size() by loadMore;
	 * with 130 items, successive loadMore calls give 60, 120, then 130.
	 */
	public int loadedCount;
	/** 사진 목록의 정렬 (0 = 최근 사진부터, 1 = 오래된 사진부터) */
	public int photoListMode;
	/** 사진 목록에 보이는 사진들 (목록 순서) */
	public final List<PhotoItem> items = new ArrayList<>();
	/** 기기 사진 하나마다 한 항목 (PhotoItem.galleryIndex 가 위치) */
	public final List<GalleryItem> galleryItems = new ArrayList<>();
	public SelectPhotoAdapter photoAdapter;

	/** 사진을 한 장씩 확인하는 과정: 확인할 사진(PhotoRegistry.photos 의 위치)과 진행 순번 */
	public final List<Integer> selectQueue = new ArrayList<>();
	public int selectIndex;
	public int selectCount;
	/**
	 * lastSelected and lastFlagged carry the previous answer and whether it should be reused for
	 * later steps; startSelecting resets both so a previous run's answer does not carry over.
	 */
	public boolean lastSelected;
	public boolean lastFlagged;
	/**
	 * Delivers step numbers to openSelectDialog on the main looper, so the dialog opens on a later
	 * pass of the message loop instead of inside the caller.
	 */
	public Handler progressHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_select_main);
		bucketListView = findViewById(R.id.bucket_scroll);
		photoListLayout = findViewById(R.id.photo_list_layout);
		bucketTitleLayout = findViewById(R.id.bucket_title_layout);
		titleTextView = (TextView) findViewById(R.id.title);
		photoRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
		photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		// 설정/SNS 글자는 ActionClickListener 7로 SNSSettingActivity를 연다.
		View snsSettingText = findViewById(R.id.sns_setting_text);
		snsSettingText.setOnClickListener(new ActionClickListener(snsSettingText, 7));
		// 사진 목록: 눌러 고르고(GalleryClickListener 1), 길게 눌러 확대해 본다. 읽어 온 만큼(loadedCount)만 보인다.
		photoAdapter = new SelectPhotoAdapter(this, items, 1, true) {
			@Override
			protected void onLongPress(PhotoItem photo, int position) {
				openZoomViewer(position);
			}

			@Override
			public int getItemCount() {
				// Only the loaded page is bound, so entries past loadedCount stay hidden even
				// though items already holds them.
				return loadedCount;
			}
		};
		photoRecyclerView.setAdapter(photoAdapter);
		photoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// canScrollVertically(1) false means the grid cannot move further down, i.e. the
				// last loaded row is reached; once every item is loaded nothing more happens.
				if (!loadingMore && loadedCount < items.size() && !recyclerView.canScrollVertically(1))
					loadMore();
			}
		});
		progressHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				// arg1 is the step that showSelectProgress put in the message.
				openSelectDialog(message.arg1);
				return true;
			}
		});
		findViewById(R.id.previous_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		findViewById(R.id.select_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				complete();
			}
		});
		// Fills galleryItems before the album list and the selection strip are built.
		SelectPhotoAdapter.loadGallery(this, galleryItems);
		// 앨범 목록: 맨 위의 "모든 사진"(-1) 다음에 기기의 앨범을 보여 준다.
		SelectPhotoAdapter.showAlbums((ViewGroup) findViewById(R.id.bucket_list), mode -> new PhotoSelectClickListener(this, mode), 1, 0);
		// Draws the strip from any selections PhotoTagRegistry already holds.
		updateSelectedViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 확대 보기에서 고르거나 뺀 사진을 반영한다.
		updateSelectedViews();
	}

	@Override
	public void onBackPressed() {
		// While the photo grid is open, Back returns to the album list and clears the
		// previous-button icon instead of leaving the activity.
		if (photoListLayout.getVisibility() == View.VISIBLE) {
			photoListLayout.setVisibility(View.GONE);
			findViewById(R.id.list_title_layout02).setVisibility(View.GONE);
			bucketListView.setVisibility(View.VISIBLE);
			bucketTitleLayout.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.previous_button)).setImageDrawable(null);
			return;
		}
		super.onBackPressed();
	}

	/** photoIndexList 의 사진으로 목록을 새로 만들고 첫 쪽을 보여 준다. */
	public void showPhotoList(int sortOrder) {
		// Cleared first so switching albums never mixes in photos from the previous one.
		items.clear();
		for (Integer position : photoIndexList)
			items.add(PhotoRegistry.photos.get(position));
		// sortOrder 1 reverses the photoIndexList order; any other value keeps it.
		if (sortOrder == 1)
			Collections.reverse(items);
		loadMore();
	}

	void loadMore() {
		loadingMore = true;
		// With 130 items and loadedCount 120, min(130, 180) gives 130, so the last page adds only
		// 10 rows.
		loadedCount = Math.min(items.size(), loadedCount + PAGE_SIZE);
		photoAdapter.notifyDataSetChanged();
		loadingMore = false;
	}

	/** 그 이미지를 보여 주는 목록 칸을 다시 그린다. */
	public void loadPreview(String imagePath) {
		// Only loaded rows are checked, and every loaded row with that path is refreshed, not just
		// the first.
		for (int i = 0; i < loadedCount; i++)
			if (items.get(i).path.equals(imagePath))
				photoAdapter.notifyItemChanged(i);
	}

	/** 고른 사진 줄과 목록의 선택 표시를 다시 그린다. */
	public void updateSelectedViews() {
		ViewGroup strip = (ViewGroup) findViewById(R.id.selected_strip);
		// Rebuilt from scratch on each call, so dropped selections disappear and chip order
		// follows PhotoTagRegistry.selected.
		strip.removeAllViews();
		for (SelectionTag tag : PhotoTagRegistry.selected) {
			ImageView chip = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_selected_chip, strip, false);
			chip.setTag(tag);
			// The chip carries its SelectionTag, which PhotoSelectClickListener mode 2 reads back
			// from the view.
			chip.setOnClickListener(new PhotoSelectClickListener(this, 2));
			// Only kind 0 tags get a picture, found by photo id through PhotoRegistry.getPhoto;
			// other kinds stay as empty chips.
			if (tag.kind == 0)
				Glide.with(this).load(new File(PhotoRegistry.getPhoto(tag.itemIndex).path)).into(chip);
			strip.addView(chip);
		}
		((TextView) findViewById(R.id.selected_count)).setText("선택한 사진 " + PhotoTagRegistry.selected.size() + "장");
		// The whole grid is redrawn so every row's selection mark matches the new selection.
		photoAdapter.notifyDataSetChanged();
	}

	/** 목록의 position 번째 사진 한 장으로 확인 과정을 시작한다. */
	public void startSelecting(int position) {
		selectQueue.clear();
		// The queue holds the photo's position in PhotoRegistry.photos found by indexOf, not its
		// grid position; here it always has one entry, so selectCount is 1.
		selectQueue.add(PhotoRegistry.photos.indexOf(items.get(position)));
		selectIndex = 0;
		selectCount = selectQueue.size();
		lastSelected = false;
		lastFlagged = false;
		findViewById(R.id.header).setVisibility(View.VISIBLE);
		showSelectProgress(selectIndex);
	}

	/** 확인 과정의 step 번째 사진(0부터)을 알리고 그 사진의 선택 창을 연다. */
	public void showSelectProgress(int step) {
		((TextView) findViewById(R.id.header)).setText("사진 확인 중 (" + (step + 1) + "/" + selectCount + ")");
		// what 0, arg1 the step, arg2 unused at 0.
		progressHandler.sendMessage(progressHandler.obtainMessage(0, step, 0));
	}

	void openSelectDialog(int step) {
		PhotoItem photo = PhotoRegistry.photos.get(selectQueue.get(step));
		SelectionTag tag = new SelectionTag();
		// Kind 0 marks a device photo; itemIndex takes the photo id and id the album (bucket) id.
		tag.kind = 0;
		tag.itemIndex = photo.id;
		tag.id = photo.bucketId;
		tag.path = photo.path;
		ImageSelectEvent dialog = new ImageSelectEvent(this);
		dialog.photo = photo;
		PhotoSelectDismissListener listener = new PhotoSelectDismissListener(this, tag, photo, null);
		// "남은 사진에도 같게 적용"을 고른 뒤에는 묻지 않고 같은 답을 쓴다.
		if (step > 0 && lastFlagged) {
			// The listener is called by hand with a dialog that was never shown, preset to the
			// previous answer and with keepOpen true.
			dialog.confirmed = lastSelected;
			dialog.keepOpen = true;
			listener.onDismiss(dialog);
			return;
		}
		dialog.setOnDismissListener(listener);
		dialog.show();
	}

	/** 확인 과정의 step 번째 사진이 galleryItems 에서 있는 위치. */
	public int photoIndexAt(int step) {
		// galleryIndex is the photo's position in galleryItems.
		return PhotoRegistry.photos.get(selectQueue.get(step)).galleryIndex;
	}

	public void finishSelecting() {
		selectQueue.clear();
		selectIndex = 0;
		selectCount = 0;
	}

	/** 경고 창에서 확인한 사진을 고른 사진 줄에 더한다. */
	public void addPhoto(String path) {
		// Grid rows first, then the strip and full grid redraw.
		loadPreview(path);
		updateSelectedViews();
	}

	/** 확대 보기로 목록의 position 번째 사진부터 본다. */
	void openZoomViewer(int position) {
		// The viewer gets the whole items list, not just the loaded page, so it can move past
		// loadedCount.
		startActivity(ImageZoomViewerActivity.intent(this, ImageZoomViewerActivity.class, items, position, 0));
	}

	/** 고른 사진마다 인화 항목을 하나씩 만들어 인화 설정 목록으로 넘긴다. */
	public void complete() {
		PrintInfo printInfo = new PrintInfo();
		printInfo.flow = 0;
		for (SelectionTag tag : PhotoTagRegistry.selected) {
			if (tag.kind != 0)
				continue;
			PhotoItem photo = PhotoRegistry.getPhoto(tag.itemIndex);
			// Size is read only when missing; a width or height of 0 triggers loadInfo.
			if (photo.width == 0 || photo.height == 0)
				photo.loadInfo();
			PrintItem item = new PrintItem(photo.path);
			item.imageWidth = photo.width;
			item.imageHeight = photo.height;
			// Crop ratio comes from the new item's default sizeIndex, then updateCrop fits the
			// crop to the image size.
			item.cropWidth = FileUtil.getRatioWidth(item.sizeIndex);
			item.cropHeight = FileUtil.getRatioHeight(item.sizeIndex);
			PrintItemHelper.updateCrop(item);
			printInfo.items.add(item);
		}
		// Nothing printable was picked: show a toast and stay on this screen.
		if (printInfo.items.isEmpty()) {
			Toast.makeText(this, "인화할 사진을 선택해 주십시오.", Toast.LENGTH_SHORT).show();
			return;
		}
		// PrintSettingActivity.onCreate reads this field and then sets it to null.
		BitmapLruCache.getInstance().printInfo = printInfo;
		Intent intent = new Intent(this, PrintSettingActivity.class);
		// fromcart false makes Back on the settings list skip CartActivity.
		intent.putExtra("fromcart", false);
		leave(intent);
	}
}
