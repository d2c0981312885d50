/*
 * Only passes loading code 18 to the LoadingFragment constructor.
 */
package pages;

import fenralix.app.LoadingFragment;

/**
 * 사진 편집 조각 화면 (로딩 이미지: MessageHandler type 18).
 */
public class PhotoEditFragment extends LoadingFragment {
	public PhotoEditFragment() {
		super(18);
	}
}
