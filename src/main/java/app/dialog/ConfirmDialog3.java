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
 * message is read once, in onCreate, so it must be set before the first show. confirmed becomes
 * true only through the action-0 button.
 */
public final class ConfirmDialog3 extends Dialog {
    public String message;
    public boolean confirmed;
    public ConfirmDialog3(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.v4_dialog_confirm);
        ((TextView)this.findViewById(2131364028)).setText(message);
        // Action 0 sets confirmed and dismisses; action 1 only dismisses.
        this.findViewById(2131361999).setOnClickListener(new DialogButtonListener(this, 0));
        this.findViewById(2131361983).setOnClickListener(new DialogButtonListener(this, 1));
    }
}
