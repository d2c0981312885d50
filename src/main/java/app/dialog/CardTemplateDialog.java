/*
 * Card variant of TemplateDialog: it passes type 2 to the base and supplies
 * CardTemplateClickListener as the row handler through newClickListener.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;

import fenralix.app.transparentphotocard.CardEditActivity;

/**
 * 투명 포토카드 템플릿 고르기. ThumbnailAdapter(type 2)가 templates(DesignTemplate)을 줄로 보이고, 줄을 누르면
 * CardTemplateClickListener가 그 위치를 selectedIndex에 두고 닫는다. 고르지 않고 닫으면 -1.
 */
public final class CardTemplateDialog extends TemplateDialog {
    /**
     * A raw list stored as given, without a copy, so later changes by the caller show in the
     * dialog.
     */
    public final ArrayList templates;

    public CardTemplateDialog(CardEditActivity activity, ArrayList templates) {
        super(activity, 2);
        this.templates = templates;
    }

    @Override
    protected final View.OnClickListener newClickListener() {
        return new CardTemplateClickListener(this);
    }
}
