/*
 * Name-sticker variant of TemplateDialog: it passes type 0 to the base and supplies
 * NameStickerTemplateClickListener through newClickListener.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;

import fenralix.app.namesticker.NameStickerEditActivity;

/**
 * 이름 스티커 템플릿 고르기. ThumbnailAdapter(type 0)가 templates(DesignTemplate)을 줄로 보이고, 줄을 누르면
 * NameStickerTemplateClickListener가 그 위치를 selectedIndex에 두고 닫는다. 고르지 않고 닫으면 -1.
 */
public final class NameStickerTemplateDialog extends TemplateDialog {
    /**
     * A raw list stored as given, without a copy, so later changes by the caller show in the
     * dialog.
     */
    public final ArrayList templates;

    public NameStickerTemplateDialog(NameStickerEditActivity activity, ArrayList templates) {
        super(activity, 0);
        this.templates = templates;
    }

    @Override
    protected final View.OnClickListener newClickListener() {
        return new NameStickerTemplateClickListener(this);
    }
}
