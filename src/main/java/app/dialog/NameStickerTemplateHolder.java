/*
 * View holder for one name-sticker template row. Its two view fields start null because the
 * constructor does not look them up.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 이름 스티커 템플릿 목록의 한 줄.
 */
public final class NameStickerTemplateHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ImageView image;

    public NameStickerTemplateHolder(View itemView) {
        super(itemView);
    }
}
