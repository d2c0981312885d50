/*
 * A three-row face-check prompt whose first two rows do not close it themselves. They pass 0 or 1
 * to the context through ItemCallback.onProgress, and the context must be an ItemCallback or the
 * cast throws. The dialog closes only when the host calls updateProgress. The skip row dismisses
 * directly, leaving both flags false.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import fenralix.app.R;
import util.ItemCallback;

/**
 * 첫 주문 때 얼굴 잘림 검사를 할지 묻는 창. 줄을 누르면 주인 화면(ItemCallback)에 그 줄의 번호를
 * 알리고, 화면은 updateProgress 로 되돌려 준다. 0 = 검사하기(choseFirst), 1 = 검사 끄기(turnedOff).
 * "검사 없이 주문"은 둘 다 false 로 닫는다.
 */
public class ChoiceDialog2 extends PlainDialog implements View.OnClickListener {
    public final Context context;
    /** 검사하기를 골랐음. */
    public boolean choseFirst;
    /** 다시 묻지 않고 검사를 끄기로 했음. */
    public boolean turnedOff;

    public ChoiceDialog2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_choice2);
        findViewById(R.id.face_choice_run).setOnClickListener(this);
        findViewById(R.id.face_choice_turn_off).setOnClickListener(this);
        findViewById(R.id.face_choice_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view id other than the two checked here, the skip row included, falls through to a
        // plain dismiss.
        if (view.getId() == R.id.face_choice_run) {
            ((ItemCallback) context).onProgress(0);
        } else if (view.getId() == R.id.face_choice_turn_off) {
            ((ItemCallback) context).onProgress(1);
        } else {
            dismiss();
        }
    }

    /** 화면이 알려 준 선택을 기록하고 닫는다. */
    public void updateProgress(int choice) {
        // A choice other than 0 or 1 leaves both flags false, the same outcome as skipping.
        choseFirst = choice == 0;
        turnedOff = choice == 1;
        dismiss();
    }
}
