/*
 * The constructor leaves layout and image null, so whoever creates the holder must assign them
 * before the row is bound.
 */
package fenralix.app.longsticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 롱 스티커 템플릿 목록의 한 줄.
 */
public final class LongStickerTemplateHolder extends RecyclerView.ViewHolder {
    public RelativeLayout layout;
    public ImageView image;

    public LongStickerTemplateHolder(View itemView) {
        super(itemView);
    }
}
