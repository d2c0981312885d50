/*
 * Loading fragment bound to MessageHandler type 28.
 */
package fenralix.app.apparel;

import fenralix.app.LoadingFragment;

/**
 * 의류 상품 조각 화면 (로딩 이미지: MessageHandler type 28).
 */
public class ApparelFragment extends LoadingFragment {
	public ApparelFragment() {
		super(28);
	}
}
