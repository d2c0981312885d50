/*
 * Opens GalleryActivity for one page of four slots. On an OK result with data it keeps the
 * returned paths, shows their count and opens FourCutPhotoSettingActivity. When the gallery is
 * opened again, the earlier paths are passed back in the "paths" extra to be selected again.
 */
package fenralix.app.fourcut;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import fenralix.app.ProductScreenActivity;
import fenralix.app.gallery.GalleryActivity;
import model.PhotoTagRegistry;

/**
 * 네컷 사진 고르기 화면. "사진 선택"은 네 칸짜리 갤러리를 열고(전에 고른 사진은 다시 넣는다),
 * 돌아오면 네컷 사진 설정 화면으로 간다.
 */
public class FourCutSelectActivity extends ProductScreenActivity {

	public ArrayList<String> chosenPaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpScreen("네컷 사진", "사진 선택");
	}

	@Override
	protected void onAction() {
		Intent intent = new Intent(this, GalleryActivity.class);
		intent.putExtra("pages", 1);
		intent.putExtra("columns", 4);
		if (chosenPaths != null) {
			// The shared selection is cleared only when earlier paths exist, just before those
			// paths are handed to the gallery.
			PhotoTagRegistry.selected.clear();
			intent.putStringArrayListExtra("paths", chosenPaths);
		}
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null)
			return;
		chosenPaths = data.getStringArrayListExtra("paths");
		setStatus(chosenPaths.size() + "장");
		startActivity(new Intent(this, FourCutPhotoSettingActivity.class));
	}
}
