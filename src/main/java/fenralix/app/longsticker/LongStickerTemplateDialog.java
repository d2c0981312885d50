/*
 * Keeps the option list, image loader and placeholder drawable id as public fields and passes the
 * screen and type 3 to TemplateDialog. Every row click gets a new LongStickerTemplateClickListener
 * bound to this dialog.
 */
package fenralix.app.longsticker;

import android.view.View;

import java.util.ArrayList;

import app.handler.ImageLoader;

import app.dialog.TemplateDialog;

/**
 * 롱 스티커 템플릿 고르기. ThumbnailAdapter(type 3)가 options(DicaBookOption, 첫 디자인)을 줄로 보이고, 줄을 누르면
 * LongStickerTemplateClickListener가 그 위치를 selectedIndex에 두고 닫는다. 고르지 않고 닫으면 -1.
 */
public final class LongStickerTemplateDialog extends TemplateDialog {
    /**
     * This is the caller's own list reference, not a copy, so the positions here match the indexes
     * the caller reads back.
     */
    public final ArrayList options;
    public final ImageLoader imageLoader;
    public final int placeholder;

    public LongStickerTemplateDialog(LongStickerEditActivity activity, ArrayList options, ImageLoader imageLoader, int placeholder) {
        super(activity, 3);
        this.options = options;
        this.imageLoader = imageLoader;
        this.placeholder = placeholder;
    }

    @Override
    protected final View.OnClickListener newClickListener() {
        return new LongStickerTemplateClickListener(this);
    }
}
