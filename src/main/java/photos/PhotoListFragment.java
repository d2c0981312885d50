package photos;

import fenralix.app.LoadingFragment;

/**
 * 사진 목록 조각 화면 (로딩 이미지: MessageHandler type 14).
 */
public class PhotoListFragment extends LoadingFragment {
	public PhotoListFragment() {
		super(14);
	}
}
