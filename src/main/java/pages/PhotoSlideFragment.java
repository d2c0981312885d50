/*
 * Only passes loading code 19 to the LoadingFragment constructor.
 */
package pages;

import fenralix.app.LoadingFragment;

/**
 * 사진 슬라이드 조각 화면 (로딩 이미지: MessageHandler type 19).
 */
public class PhotoSlideFragment extends LoadingFragment {
	public PhotoSlideFragment() {
		super(19);
	}
}
