package fenralix.app.fourcut;

import android.os.Bundle;

import java.util.ArrayList;

import fenralix.app.ProductScreenActivity;
import fenralix.app.calendar.ActivityTask;
import model.PhotoTagRegistry;
import model.PrintInfo;
import model.SelectionTag;

/**
 * 네컷 사진 설정 화면. 고른 사진(PhotoTagRegistry.selected)을 네 칸에 두고, "저장"하면 세 버튼
 * 대화상자(장바구니 / 사진 바꾸기 / 네컷 목록)를 연다.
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
		for (SelectionTag tag : PhotoTagRegistry.selected)
			photoSet.photos.add(tag.path);
		setUpScreen("네컷 사진", "저장");
		setStatus(photoSet.photos.size() + "장");
	}

	@Override
	protected void onAction() {
		lastClick = System.currentTimeMillis();
		new ActivityTask(this, 1).execute();
	}
}
