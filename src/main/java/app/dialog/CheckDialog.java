/*
 * A notice with a check box and one OK button. type must be set before the first show because
 * onCreate reads it once. Only type 3 replaces the layout's message text.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import fenralix.app.R;

/**
 * "다시 보지 않기" 체크 상자가 있는 안내. type이 안내 내용을 고른다(3 = 촬영일 안내).
 * 닫을 때 체크 상자의 상태가 checked에 남는다.
 */
public final class CheckDialog extends PlainDialog implements View.OnClickListener {
    public int type;
    public boolean checked;

    public CheckDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_check);
        if (this.type == 3) {
            ((TextView) findViewById(R.id.check_message)).setText("촬영일은 사진의 EXIF 정보에 있는 날짜로 인화됩니다.");
        }
        findViewById(R.id.check_ok).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The box is read only when OK is tapped, so closing any other way leaves checked
        // unchanged, false on a new dialog.
        this.checked = ((CheckBox) findViewById(R.id.check_box)).isChecked();
        dismiss();
    }
}
