/*
 * Adds no behaviour of its own and only passes the dialog to TemplateClickListener's constructor.
 */
package fenralix.app.longsticker;

import app.dialog.TemplateClickListener;

/**
 * 롱 스티커 템플릿 줄을 누르면 그 위치(tag)를 selectedIndex에 두고 창을 닫는다.
 */
public final class LongStickerTemplateClickListener extends TemplateClickListener {
    public LongStickerTemplateClickListener(LongStickerTemplateDialog dialog) {
        super(dialog);
    }
}
