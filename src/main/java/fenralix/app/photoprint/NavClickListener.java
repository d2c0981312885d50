/*
 * Button listener that switches the current item's border between 0 and 1, refreshes the
 * activity's views, and tells the crop view whether to draw the white border outline. Any nonzero
 * border value becomes 0 after one press.
 */
package fenralix.app.photoprint;

import android.view.View;

/**
 * PrintOption1Activity 의 버튼 리스너. type 2 = 테두리 켜고 끄기.
 */
public final class NavClickListener implements View.OnClickListener {
    public final PrintOption1Activity activity;
    public final int type;

    public NavClickListener(PrintOption1Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        this.activity.currentItem.border = this.activity.currentItem.border == 0 ? 1 : 0;
        this.activity.refreshViews();
        this.activity.cropImageView.setBorder(this.activity.currentItem.border == 1);
    }
}
