package fenralix.app.photoprint.square;

import fenralix.app.BaseActivity;

/**
 * 정사각 인화 상품 목록 화면.
 */
public class ProductSquareSelectActivity extends BaseActivity {
}
