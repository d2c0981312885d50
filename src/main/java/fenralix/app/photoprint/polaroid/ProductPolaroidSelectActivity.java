package fenralix.app.photoprint.polaroid;

import fenralix.app.BaseActivity;

/**
 * 폴라로이드 인화 상품 목록 화면.
 */
public class ProductPolaroidSelectActivity extends BaseActivity {
}
