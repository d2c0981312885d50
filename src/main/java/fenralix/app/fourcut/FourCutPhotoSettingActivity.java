/*
 * Loads the registry's selected paths into photoSet and shows their count and thumbnails; it does
 * the same with the "paths" list when request 12 returns OK. The action button stores the click
 * time in lastClick and runs ActivityTask type 1. info is a static PrintInfo that every instance
 * shares.
 */
package fenralix.app.fourcut;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.ProductScreenActivity;
import fenralix.app.calendar.ActivityTask;
import fenralix.app.photoprint.PhotoPickActivity;
import model.PhotoTagRegistry;
import model.PrintInfo;

/**
 * 네컷 사진 설정 화면. 고른 사진(PhotoTagRegistry.selected)을 네 칸에 두고, "저장"하면 세 버튼
 * 대화상자(장바구니 / 사진 바꾸기 / 네컷 목록)를 연다. 사진 바꾸기(요청 12)에서 고른 사진으로 바꾼다.
 */
public class FourCutPhotoSettingActivity extends ProductScreenActivity {

	/** 네컷에 들어간 사진들 */
	public static class PhotoSet {
		public final ArrayList<String> photos = new ArrayList<>();
	}

	public static PrintInfo info;

	public long lastClick;
	public final PhotoSet photoSet = new PhotoSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("네컷 사진", "저장");
		setPhotos(PhotoTagRegistry.paths());
	}

	/** 네컷의 사진을 paths 로 두고 보인다. */
	public void setPhotos(List<String> paths) {
		// Cleared before adding, so the set always equals the given list.
		photoSet.photos.clear();
		photoSet.photos.addAll(paths);
		setStatus(paths.size() + "장");
		PhotoPickActivity.showThumbnails(content, paths);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and results that are not OK leave the photos unchanged.
		if (requestCode == 12 && resultCode == RESULT_OK)
			setPhotos(data.getStringArrayListExtra("paths"));
	}

	@Override
	protected void onAction() {
		lastClick = System.currentTimeMillis();
		new ActivityTask(this, 1).execute();
	}
}
