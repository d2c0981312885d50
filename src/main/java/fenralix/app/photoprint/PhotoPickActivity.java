/*
 * Base for photo pickers. onCreate loads the device photos, shows thumbnails for one album and
 * sends taps to pick. pick queues photos in pending and counts them in pendingCount, and the first
 * queued photo triggers the subclass's startLoad. That background work calls readNextPending and
 * then showNextPending, which shows one confirmation dialog per photo and hands its dismissal to a
 * DismissDispatcher holding the task. An empty queue ends in complete. Screens with slots add
 * long-press zoom through zoomIntoSlots and refresh when it returns.
 */
package fenralix.app.photoprint;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ImageSelectEvent;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.ImageZoomViewerActivity;
import fenralix.app.photocard.DismissDispatcher;
import model.PhotoTagRegistry;

/**
 * 상품에 넣을 사진을 고르는 화면들이 함께 쓰는 부분. 앨범(extra "ALBUM_ID")의 사진을 보이고,
 * 누른 사진을 대기열에 넣어 뒤쪽 작업(startLoad)이 하나씩 확인 창(ImageSelectEvent)에 올리게 한다.
 * 확인 창이 닫힐 때마다 pendingCount 가 하나 줄고 작업이 다시 돈다.
 */
public abstract class PhotoPickActivity extends BaseActivity {

	public int albumId;
	/** 앨범의 사진: 목록 순서대로 PhotoItem 과 GalleryItem */
	public final ArrayList<PhotoItem> items = new ArrayList<>();
	/**
	 * Raw list kept parallel to items: the GalleryItem at each index belongs to the PhotoItem at
	 * the same index.
	 */
	public final ArrayList images = new ArrayList();
	/** 눌렀지만 아직 확인 창에 오르지 않은 사진 */
	public final ArrayList<PhotoItem> pending = new ArrayList<>();
	/** 확인을 기다리는 사진 수 (지금 떠 있는 확인 창의 사진 포함) */
	public int pendingCount;
	/** 담을 수 있는 사진 수 (extra "IMG_COUNT") */
	public int maxCount;
	/** 사진의 최소 크기 (extra "MIN_WIDTH", "MIN_HEIGHT"). 작으면 확인 창에 그 까닭을 보인다. */
	public int minWidth;
	public int minHeight;
	/** 칸이 있는 화면의 칸 (zoomIntoSlots), 없으면 null */
	protected List<? extends List<Boolean>> slots;
	/** 이미 담은 사진을 다시 담을 수 있는지 */
	protected boolean repeatPick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_pick);
		// When the extras are absent, the defaults are one photo, album 0 and no minimum size.
		maxCount = getIntent().getIntExtra("IMG_COUNT", 1);
		albumId = getIntent().getIntExtra("ALBUM_ID", 0);
		minWidth = getIntent().getIntExtra("MIN_WIDTH", 0);
		minHeight = getIntent().getIntExtra("MIN_HEIGHT", 0);
		// Reloads the whole device list every time the screen is created, replacing the shared
		// PhotoRegistry contents.
		PhotoRegistry.load(this);
		LinearLayout list = (LinearLayout) findViewById(R.id.photo_list);
		for (PhotoItem photo : PhotoRegistry.photos) {
			// Only photos whose album index equals albumId are shown, in the registry's
			// newest-first order.
			if (photo.bucketId != albumId) {
				continue;
			}
			items.add(photo);
			images.add(new GalleryItem(photo.path));
			ImageView view = addThumbnail(list, photo.path);
			view.setTag(photo);
			// Each thumbnail's tag becomes its PhotoItem, replacing the path tag that addThumbnail
			// set.
			view.setOnClickListener(v -> pick(photo));
		}
		findViewById(R.id.select_all_button).setVisibility(View.GONE);
		updateUi();
	}

	/** 칸이 있는 화면(slots: 줄마다 칸이 찼는지): 사진을 길게 누르면 그 사진부터 칸 모드의 확대 보기에서 넘겨 보며 칸에 넣는다. */
	protected void zoomIntoSlots(List<? extends List<Boolean>> slots) {
		this.slots = slots;
		ViewGroup list = (ViewGroup) findViewById(R.id.photo_list);
		// Child position i is used as the index into items, matching the order in which onCreate
		// adds thumbnails.
		for (int i = 0; i < list.getChildCount(); i++) {
			final int position = i;
			list.getChildAt(i).setOnLongClickListener(v -> {
				ImageZoomViewerActivity.openSlots(this, items, position, slots, minWidth, minHeight);
				return true;
			});
		}
	}

	/** 확대 보기에서 돌아오면 거기서 고르거나 뺀 사진대로 칸과 수를 고친다. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only slot screens react here; other screens ignore every result, whatever its request
		// code.
		if (slots != null) {
			ImageZoomViewerActivity.markSlots(slots);
			updateUi();
		}
	}

	/** list 에 paths 사진의 작은 그림만 보인다. */
	public static void showThumbnails(ViewGroup list, List<String> paths) {
		list.removeAllViews();
		for (String path : paths)
			addThumbnail(list, path);
	}

	/** list 에 path 사진의 작은 그림을 더한다 (그림의 tag 는 path). */
	public static ImageView addThumbnail(ViewGroup list, String path) {
		ImageView view = new ImageView(list.getContext());
		view.setTag(path);
		// Each thumbnail decodes the full file and shows it in a 160x160 pixel box; a failed
		// decode leaves an empty image.
		view.setImageBitmap(BitmapFactory.decodeFile(path));
		list.addView(view, new LinearLayout.LayoutParams(160, 160));
		return view;
	}

	/** 누른 사진을 대기열에 넣는다. 대기열이 비어 있었으면 확인 작업을 시작한다. */
	public void pick(PhotoItem photo) {
		// && binds before ||. An already selected photo is refused unless repeatPick is set, and
		// any pick is refused once selected plus queued photos reach maxCount. Example: with
		// maxCount 5, 3 selected and 2 pending, the tap is refused.
		if (photo.selected && !repeatPick || PhotoTagRegistry.selected.size() + pendingCount >= maxCount) {
			return;
		}
		pending.add(photo);
		// The post-increment compares the old value, so only a photo queued while none is pending
		// starts a load; later taps just join the queue.
		if (pendingCount++ == 0) {
			startLoad();
		}
	}

	/** 대기열의 다음 사진을 확인 창에 올리는 작업을 돌린다. */
	protected abstract void startLoad();

	/** 뒤쪽 작업에서 부른다: 대기열의 다음 사진의 크기와 형식을 읽어 둔다. */
	public void readNextPending() {
		if (!pending.isEmpty()) {
			// Only the head of the queue is read, and it stays queued until showNextPending
			// removes it.
			pending.get(0).loadInfo();
		}
	}

	/**
	 * 뒤쪽 작업이 끝나면 부른다. 대기열의 다음 사진을 확인 창에 올리고, 창이 닫히면
	 * new DismissDispatcher(task, dispatchType) 이 결과를 받는다. 대기열이 비었으면 complete() 로 마친다.
	 */
	public void showNextPending(Object task, int dispatchType) {
		if (pending.isEmpty()) {
			complete();
			return;
		}
		PhotoItem photo = pending.remove(0);
		ImageSelectEvent dialog = new ImageSelectEvent(this);
		dialog.photo = photo;
		// A photo smaller than the minimum on either side is still offered, but the dialog shows
		// the LOW reason with both sets of sizes. For example, 800x600 against a minimum of 1000x0
		// is flagged because of its width.
		if (photo.width < minWidth || photo.height < minHeight) {
			dialog.showReasons = true;
			dialog.reasons.add("LOW");
			dialog.width = photo.width;
			dialog.height = photo.height;
			dialog.minWidth = minWidth;
			dialog.minHeight = minHeight;
		}
		dialog.setOnDismissListener(new DismissDispatcher(task, dispatchType));
		dialog.show();
	}

	/** 확인할 사진이 더 없을 때. 다 고르면 다음 화면으로 가는 화면은 이것을 바꾼다. */
	public void complete() {
		updateUi();
	}

	/** 담은 사진 수를 보인다. */
	public void updateUi() {
		((TextView) findViewById(R.id.count_text)).setText(PhotoTagRegistry.selected.size() + "/" + maxCount);
	}
}
