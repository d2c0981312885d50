/*
 * One listener class serves every button of SizePickerDialog. Mode 0 closes the dialog; any other
 * mode reads the tapped view's Integer tag as a row position and passes it to selectOption.
 */
package app.dialog;

import android.view.View;

/**
 * SizePickerDialog의 단추. 0은 닫기, 1(라디오)과 2(줄)는 눌린 줄의 위치(tag)를 고른다.
 */
public final class SizePickerClickListener implements View.OnClickListener {
    public final SizePickerDialog owner;
    public final int mode;

    public SizePickerClickListener(SizePickerDialog owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.owner.dismiss();
            return;
        }
        // A view without an Integer tag makes this throw, so every radio and row view must carry
        // its position tag.
        this.owner.selectOption(((Integer) view.getTag()).intValue());
    }
}
