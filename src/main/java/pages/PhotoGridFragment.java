/*
 * Only passes loading code 17 to the LoadingFragment constructor.
 */
package pages;

import fenralix.app.LoadingFragment;

/**
 * 사진 격자 조각 화면 (로딩 이미지: MessageHandler type 17).
 */
public class PhotoGridFragment extends LoadingFragment {
	public PhotoGridFragment() {
		super(17);
	}
}
