package fenralix.app.sticker.tincase;

import fenralix.app.sticker.StickerDesignSelectActivity;

/**
 * 틴케이스 디자인 목록 화면 (extra "Product", "selcategorycode").
 */
public class StickerTincaseDesignSelectActivity extends StickerDesignSelectActivity {
}
