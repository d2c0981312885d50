package fenralix.app.sticker;

import fenralix.app.BaseActivity;

/**
 * 스티커 디자인 목록 화면 (extra "Product" = 상품 종류).
 */
public class StickerDesignSelectActivity extends BaseActivity {
}
