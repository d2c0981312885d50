/*
 * A two-button message on v3_dialog_message. The text goes into R.id.message through
 * setPlainContent, and each button is wired to a MessageDialogButtonListener carrying its own
 * code.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import fenralix.app.R;

/**
 * message is read once, in onCreate, so it must be set before the dialog is first shown.
 */
public class MessageDialog extends PlainDialog {
    public String message;
    /**
     * Never reset here, so a reused instance keeps an earlier true.
     */
    public boolean confirmed;
    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * 메시지를 받는다. 확인을 누르면 confirmed가 true가 된다.
     */
    public MessageDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.v3_dialog_message, R.id.message, message);
        // OK gets action code 0 and cancel gets 1.
        this.findViewById(R.id.button_ok).setOnClickListener(new MessageDialogButtonListener(this, 0));
        this.findViewById(R.id.button_cancel).setOnClickListener(new MessageDialogButtonListener(this, 1));
    }
}
