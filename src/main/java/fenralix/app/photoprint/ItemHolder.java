/*
 * Plain holder grouping the views of one settings list row; it has no behavior, and every field
 * stays null until the row's views are assigned to it.
 */
package fenralix.app.photoprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 설정 목록 한 줄의 뷰들.
 */
public final class ItemHolder {
    public ImageView previewImage;
    public TextView nameText;
    public TextView quantityText;
    public View quantityLayout;
    public View minusButton;
    public View plusButton;
    public TextView typeText;
    public TextView borderText;
    public View takenDateLayout;
    public ImageView takenDateIcon;
}
