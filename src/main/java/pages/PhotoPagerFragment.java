/*
 * Only passes loading code 16 to the LoadingFragment constructor.
 */
package pages;

import fenralix.app.LoadingFragment;

/**
 * 사진 넘기기 조각 화면 (로딩 이미지: MessageHandler type 16).
 */
public class PhotoPagerFragment extends LoadingFragment {
	public PhotoPagerFragment() {
		super(16);
	}
}
