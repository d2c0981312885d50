/*
 * Photo picker for the book. It adds click and long-press handling to each item in photo_list, and
 * loading goes through SelectLoadTask 17. A tap goes to GalleryClickListener type 4. A long press
 * opens the zoom viewer with the items, position, maxCount and minimum size. On each resume,
 * complete() refreshes the count and opens the editor once PhotoTagRegistry.selected reaches
 * maxCount. addPhoto marks the views whose PhotoItem path matches.
 */
package fenralix.app.airophotobook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import fenralix.app.R;
import fenralix.app.gallery.GalleryClickListener;
import fenralix.app.gallery.ImageZoomViewerAiroActivity;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoPickActivity;
import fenralix.app.photoprint.id.SelectLoadTask;
import model.PhotoTagRegistry;

/**
 * 아이로 포토북에 넣을 사진 고르기 화면 (extra "IMG_COUNT" 장까지). 다 고르면 편집 화면으로 간다.
 */
public class AiroSelectImageActivity extends PhotoPickActivity {

	/** 확인 창에서 "나머지도 모두" 를 골랐는지 */
	public boolean finished;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 사진을 누르면 GalleryClickListener 가 검사하고, 길게 누르면 확대 보기에서 넘겨 보며 고른다.
		GalleryClickListener galleryClickListener = new GalleryClickListener(this, 4);
		ViewGroup list = (ViewGroup) findViewById(R.id.photo_list);
		// Covers only the children present when onCreate runs.
		for (int i = 0; i < list.getChildCount(); i++) {
			// A fresh final copy per iteration gives each lambda its own position.
			final int position = i;
			// The list has no AdapterView here, so null is passed as the parent.
			list.getChildAt(i).setOnClickListener(v -> galleryClickListener.onItemClick(null, v, position));
			list.getChildAt(i).setOnLongClickListener(v -> {
				startActivity(ImageZoomViewerAiroActivity.intent(this, ImageZoomViewerAiroActivity.class, items, position, maxCount)
						.putExtra("minWidth", minWidth).putExtra("minHeight", minHeight));
				// Consuming the long press keeps the tap handler from running as well.
				return true;
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 확대 보기에서 고른 수를 반영하고, 다 골랐으면 편집 화면으로 간다.
		complete();
	}

	@Override
	protected void startLoad() {
		new SelectLoadTask(this, 17).execute(new Void[0]);
	}

	/** 고른 사진을 목록에서 고른 것으로 보인다. */
	public void addPhoto(String path) {
		ViewGroup list = (ViewGroup) findViewById(R.id.photo_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i);
			// Every child must carry a PhotoItem tag; all children with an equal path are marked.
			if (((PhotoItem) view.getTag()).path.equals(path)) {
				view.setSelected(true);
			}
		}
	}

	/** 고른 수를 보이고, 다 골랐으면 편집 화면을 연다. */
	public void complete() {
		updateUi();
		// With >=, a count over maxCount also moves on. finish keeps the picker off the back
		// stack.
		if (PhotoTagRegistry.selected.size() >= maxCount) {
			startActivity(new Intent(this, AiroPortraitEditActivity.class));
			finish();
		}
	}
}
