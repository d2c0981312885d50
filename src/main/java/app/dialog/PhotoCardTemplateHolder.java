/*
 * Holds the views of one photo card template row. The constructor only passes the row view up, so
 * these fields stay null until whoever binds the row fills them.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 포토카드 템플릿 목록의 한 줄.
 */
public final class PhotoCardTemplateHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ImageView image;
    public ImageView overlay;

    public PhotoCardTemplateHolder(View itemView) {
        super(itemView);
    }
}
