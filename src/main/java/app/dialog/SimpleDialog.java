/*
 * Shows a message with one button, which passes this dialog and action code 0 to
 * ActionClickListener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import fenralix.app.R;

/**
 * 글 한 줄과 닫기 단추(ActionClickListener 0)만 있는 알림.
 */
public final class SimpleDialog extends PlainDialog {
    public final String message;

    public SimpleDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message goes into the applied_message view of the applied layout.
        setPlainContent(R.layout.dialog_applied, R.id.applied_message, this.message);
        findViewById(R.id.applied_ok).setOnClickListener(new ActionClickListener(this, 0));
    }
}
