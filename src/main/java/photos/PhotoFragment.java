package photos;

import fenralix.app.LoadingFragment;

/**
 * 사진 조각 화면 (로딩 이미지: MessageHandler type 12).
 */
public class PhotoFragment extends LoadingFragment {
	public PhotoFragment() {
		super(12);
	}
}
