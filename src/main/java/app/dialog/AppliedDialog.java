/*
 * Shows a message from the dialog_applied layout with a single OK button, and the dialog is its
 * own click listener. The button only works once onCreate has run and wired it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import fenralix.app.R;

/**
 * 확인 버튼 하나로 닫는 알림. buttonCount는 버튼 수이며 모든 호출이 1을 쓴다.
 */
public final class AppliedDialog extends PlainDialog implements View.OnClickListener {
    public final String message;
    public final int buttonCount;

    public AppliedDialog(Context context, String message, int buttonCount) {
        super(context);
        this.message = message;
        this.buttonCount = buttonCount;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_applied, R.id.applied_message, this.message);
        // Every tap lands in onClick, which ignores the view and always dismisses. So any extra
        // clickable view registered here would also close the dialog.
        findViewById(R.id.applied_ok).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        dismiss();
    }
}
