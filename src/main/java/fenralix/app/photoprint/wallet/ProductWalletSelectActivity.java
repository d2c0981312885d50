package fenralix.app.photoprint.wallet;

import fenralix.app.BaseActivity;

/**
 * 지갑용 인화 상품 목록 화면.
 */
public class ProductWalletSelectActivity extends BaseActivity {
}
