/*
 * Supplies what the photo card template picker needs: the template list, an image loader and a
 * placeholder resource. ThumbnailAdapter of type 1 reads these through this dialog. The base
 * dialog builds the list, and this class only adds its row click listener.
 */
package app.dialog;

import android.view.View;

import java.util.ArrayList;

import app.handler.ImageLoader;

import fenralix.app.photocard.PhotoCardEditActivity;

/**
 * 포토카드 템플릿 고르기. ThumbnailAdapter(type 1)가 templates(DesignTemplate)을 줄로 보이고, 줄을 누르면
 * PhotoCardTemplateClickListener가 그 위치를 selectedIndex에 두고 닫는다. 고르지 않고 닫으면 -1.
 */
public final class PhotoCardTemplateDialog extends TemplateDialog {
    public final ArrayList templates;
    public final ImageLoader imageLoader;
    public final int placeholder;

    public PhotoCardTemplateDialog(PhotoCardEditActivity activity, ArrayList templates, ImageLoader imageLoader, int placeholder) {
        super(activity, 1);
        this.templates = templates;
        this.imageLoader = imageLoader;
        this.placeholder = placeholder;
    }

    @Override
    protected final View.OnClickListener newClickListener() {
        // The listener must be a PhotoCardTemplateClickListener, because the adapter casts it
        // according to type 1.
        return new PhotoCardTemplateClickListener(this);
    }
}
