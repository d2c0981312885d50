/*
 * Builds a two-button confirmation from v4_dialog_confirm. Both buttons are wired to
 * DialogButtonListener, and their labels are replaced only when yesText or noText was given.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import fenralix.app.R;

/**
 * message is read once, in onCreate, so it must be set before the first show. confirmed becomes
 * true only through the action-0 button.
 */
public final class ConfirmDialog extends PlainDialog {
    public String message;
    /**
     * Starts false and is never reset here, so a reused instance keeps true from an earlier yes.
     */
    public boolean confirmed;
    public String yesText;
    public String noText;
    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * 메시지와 두 버튼의 글자를 받는다. 예를 누르면 confirmed가 true가 된다.
     */
    public ConfirmDialog(Context context, String message, String yesText, String noText) {
        super(context);
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.v4_dialog_confirm);
        ((TextView)this.findViewById(2131364028)).setText(message);
        // Action 0 sets confirmed and dismisses; action 1 only dismisses.
        this.findViewById(2131361999).setOnClickListener(new DialogButtonListener(this, 0));
        this.findViewById(2131361983).setOnClickListener(new DialogButtonListener(this, 1));
        // A null text keeps the layout's own label, so the one-argument constructor shows the
        // default captions.
        if (yesText != null) {
            ((TextView)this.findViewById(2131361999)).setText(yesText);
        }
        if (noText != null) {
            ((TextView)this.findViewById(2131361983)).setText(noText);
        }
    }
}
