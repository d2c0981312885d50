package fenralix.app.photoprint.id;

import fenralix.app.BaseActivity;

/**
 * 증명사진 상품 목록 화면.
 */
public class ProductIDSelectActivity extends BaseActivity {
}
