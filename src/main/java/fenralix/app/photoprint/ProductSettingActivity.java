/*
 * Base for product setting screens holding a PhotoGroup of photos, seeded from
 * PhotoTagRegistry.paths() in onCreate and replaced by the paths from a request 12 result.
 * setPhotos rebuilds the group and its thumbnails from the same list so they stay matched.
 * Subclasses supply save(), which the save button calls at most once per second.
 */
package fenralix.app.photoprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.List;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import model.PhotoGroup;
import model.PhotoGroupItem;
import model.PhotoTagRegistry;

/**
 * 사진을 넣은 상품의 설정 화면들이 함께 쓰는 부분. 저장 버튼을 누르면 save() 로 저장하고,
 * 저장 뒤에 장바구니 / 사진 바꾸기 / 상품 목록 을 묻는다. 넣은 사진은 작은 그림으로 보인다.
 */
public abstract class ProductSettingActivity extends BaseActivity {

	/** 저장 버튼을 마지막으로 누른 시각. 1초 안에 다시 누른 것은 무시한다. */
	public long photoChangeTime;
	/** 상품에 넣은 사진들 (화면이 열릴 때 고른 사진 목록에서 채운다) */
	public final PhotoGroup photos = new PhotoGroup();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_edit);
		setPhotos(PhotoTagRegistry.paths());
		findViewById(R.id.save_button).setOnClickListener(v -> {
			long now = System.currentTimeMillis();
			// photoChangeTime starts at 0, so the first press passes. Presses within 1000 ms of
			// the last accepted one are dropped without moving the time: pressed at 0, 400 and
			// 1200 ms, only the first and third save.
			if (now - photoChangeTime < 1000L) {
				return;
			}
			photoChangeTime = now;
			save();
		});
	}

	/** 상품의 사진을 paths 로 두고 보인다. */
	public void setPhotos(List<String> paths) {
		// Cleared first so old photos never remain beside the new ones.
		photos.items.clear();
		for (String path : paths) {
			PhotoGroupItem item = new PhotoGroupItem();
			item.path = path;
			photos.items.add(item);
		}
		PhotoPickActivity.showThumbnails((ViewGroup) findViewById(R.id.product_photos), paths);
	}

	/** "사진 변경"(요청 12)에서 고른 사진으로 바꾼다. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes or a cancelled result leave the photos as they are.
		if (requestCode == 12 && resultCode == RESULT_OK)
			setPhotos(data.getStringArrayListExtra("paths"));
	}

	/** 저장 작업을 시작한다. 작업이 끝나면 세 버튼 창을 띄운다. */
	protected abstract void save();
}
