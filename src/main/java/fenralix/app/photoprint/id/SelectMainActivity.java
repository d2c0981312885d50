/*
 * Adds a select-all walk to the shared photo picker. The button builds order from the items that
 * may still be picked, and loadImage shows one preview dialog per step; each dialog's closing is
 * left to a DismissDispatcher of kind previewType. problemCode checks size from the file header
 * only. addPath marks a path in both PhotoRegistry and PhotoTagRegistry. updateUi returns the
 * chosen paths and closes the screen once a photo change has gathered maxCount tags.
 */
package fenralix.app.photoprint.id;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.dialog.ImagePreviewDialog;
import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photocard.DismissDispatcher;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoPickActivity;
import fenralix.app.photoprint.PhotoRegistry;
import model.PhotoTagRegistry;
import model.SelectionTag;

/**
 * 증명사진과 인화 상품의 사진 고르기 화면. 사진을 누르면 확인 창을 거쳐 담고,
 * "모두 선택" 은 사진마다 미리보기 창을 차례로 거쳐 담는다.
 * extra: IMG_COUNT, CHANGE_PHOTO, MIN_WIDTH, MIN_HEIGHT, TYPE_PRODUCT (0 증명, 1 지갑, 2 폴라로이드, 3 정사각, 4 분할).
 */
public class SelectMainActivity extends PhotoPickActivity {

	/** "모두 선택" 에서 차례가 된 사진 번호와 전체 수 */
	public int currentIndex;
	public int total;
	/** "모두 선택" 차례마다의 images 위치: 다시 담을 수 없으면 이미 담은 사진은 건너뛴다 */
	public final ArrayList<Integer> order = new ArrayList<>();
	/** 확인 창에서 "나머지도 모두" 를 골랐는지 */
	public boolean finished;
	public boolean changePhoto;
	public int productType;
	/** 미리보기 창이 닫힐 때 쓸 DismissDispatcher 의 종류 */
	protected int previewType = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changePhoto = getIntent().getBooleanExtra("CHANGE_PHOTO", false);
		productType = getIntent().getIntExtra("TYPE_PRODUCT", -1);
		View selectAll = findViewById(R.id.select_all_button);
		selectAll.setVisibility(View.VISIBLE);
		// Rebuilt on every press, so a second press starts again from step 0 using the current
		// selection.
		selectAll.setOnClickListener(v -> {
			order.clear();
			for (int i = 0; i < items.size(); i++)
				if (repeatPick || !items.get(i).selected)
					order.add(i);
			total = order.size();
			currentIndex = 0;
			// When everything is already picked, total is 0 and no dialog opens.
			if (total > 0) {
				loadImage(0);
			}
		});
	}

	@Override
	protected void startLoad() {
		new DataLoadTask(this, 29).execute(new Void[0]);
	}

	/** "모두 선택" 의 index 번째 차례가 images 의 몇 번째 사진인지 (order). */
	public int resolveIndex(int index) {
		return order.get(index);
	}

	/** index 번째 차례의 사진을 미리보기 창에 보인다. 해상도가 기준보다 낮으면 그 까닭을 함께 보인다. */
	public void loadImage(int index) {
		// index is a step number, not a position: step 1 in the example above maps to position 2.
		// The position, taken from items, indexes images, so the two lists must line up and hold
		// GalleryItem objects.
		GalleryItem item = (GalleryItem) images.get(resolveIndex(index));
		ImagePreviewDialog dialog = new ImagePreviewDialog(this);
		dialog.imagePaths.add(item.imagePath);
		dialog.problemCodes.add(problemCode(item.imagePath, minWidth, minHeight));
		dialog.maxWidth = minWidth;
		dialog.maxLimit = minHeight;
		dialog.setOnDismissListener(new DismissDispatcher(this, previewType));
		dialog.show();
	}

	/** 사진이 기준 크기보다 작으면 "LOW", 아니면 "" */
	public static String problemCode(String path, int minWidth, int minHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Either side falling short is enough: a 150 by 400 photo checked against 200 by 300 fails
		// on width alone and gives LOW.
		return options.outWidth < minWidth || options.outHeight < minHeight ? "LOW" : "";
	}

	/** path 의 사진을 고른 사진으로 담는다. */
	public void addPath(String path) {
		// Every registry entry with that path is marked, not just the first.
		for (PhotoItem photo : PhotoRegistry.photos) {
			if (photo.path.equals(path)) {
				photo.selected = true;
			}
		}
		// Each call appends a new tag, so adding one path twice leaves two tags.
		SelectionTag tag = new SelectionTag();
		tag.id = albumId;
		tag.path = path;
		tag.selected = true;
		PhotoTagRegistry.selected.add(tag);
	}

	/** 담은 사진 수를 보인다. 사진을 바꾸러 왔으면 다 담았을 때 고른 사진의 경로(extra "paths")를 돌려주고 닫는다. */
	@Override
	public void updateUi() {
		super.updateUi();
		// The check counts tags, not distinct photos, and >= also ends the screen when the count
		// already exceeds maxCount.
		if (changePhoto && PhotoTagRegistry.selected.size() >= maxCount) {
			setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", PhotoTagRegistry.paths()));
			finish();
		}
	}

	/** "모두 선택" 차례를 끝낸다. */
	public void finishLoading() {
		// order is left as it is; the next select-all press clears and rebuilds it.
		currentIndex = 0;
		total = 0;
	}
}
