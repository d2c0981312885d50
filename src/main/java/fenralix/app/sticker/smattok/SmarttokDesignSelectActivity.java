package fenralix.app.sticker.smattok;

import fenralix.app.sticker.StickerDesignSelectActivity;

/**
 * 스마트톡 디자인 목록 화면 (extra "Product").
 */
public class SmarttokDesignSelectActivity extends StickerDesignSelectActivity {
}
