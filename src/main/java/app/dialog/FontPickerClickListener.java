/*
 * One listener class serves the picker's confirm button, cancel button and rows. It picks its
 * behavior from the fixed action code, never from which view was clicked.
 */
package app.dialog;

import android.view.View;

/**
 * Codes 0 and 1 close the picker, and only 0 marks it confirmed. Code 2 and any other code select
 * the row whose index is the view's tag.
 */
public final class FontPickerClickListener implements View.OnClickListener {
    public final int action;
    public final FontPickerDialog owner;

    public FontPickerClickListener(FontPickerDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.owner.confirmed = true; // 확인을 누른 경우
                this.owner.dismiss();
                return;
            case 1:
                this.owner.dismiss();
                return;
            case 2:
                // The tag must be an Integer. A missing tag throws NullPointerException on
                // unboxing, and another type throws ClassCastException.
                int position = (Integer)view.getTag(); // 행 클릭
                // Selection goes through the picker's static selectItem and leaves the picker
                // open.
                FontPickerDialog.selectItem(this.owner, position);
                return;
            default:
                // Reuses the position variable declared under case 2, because all cases of a
                // switch share one scope.
                position = (Integer)view.getTag(); // 행 클릭
                FontPickerDialog.selectItem(this.owner, position);
        }
    }
}
