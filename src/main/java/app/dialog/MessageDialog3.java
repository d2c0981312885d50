package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import fenralix.app.R;

/**
 * message is read once, in onCreate, so it must be set before the dialog is first shown.
 */
public final class MessageDialog3 extends Dialog {
    public String message;
    public boolean confirmed;
    public MessageDialog3(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if the content is
        // already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.v3_dialog_message);
        // OK gets action code 0 and cancel gets 1.
        this.findViewById(R.id.button_ok).setOnClickListener(new MessageDialogButtonListener(this, 0));
        this.findViewById(R.id.button_cancel).setOnClickListener(new MessageDialogButtonListener(this, 1));
        ((TextView)this.findViewById(R.id.message)).setText(message);
    }
}
