package fenralix.app.photoprint.partition;

import fenralix.app.BaseActivity;

/**
 * 분할 인화 상품 목록 화면.
 */
public class ProductPartitionSelectActivity extends BaseActivity {
}
