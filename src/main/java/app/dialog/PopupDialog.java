/*
 * Shows a message with cancel and OK buttons. Each button hands this dialog and an action code to
 * PopupActionListener, which acts on the choice. callback is not set here; the opener assigns it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import app.popup.PopupCallback;
import fenralix.app.R;

/**
 * 다른 창 위에 겹쳐 뜨는 팝업. 취소는 PopupActionListener 0, 확인은 1이며 callback이 연 창을 가리킨다.
 */
public final class PopupDialog extends PlainDialog {
    public final String message;
    public PopupCallback callback;

    public PopupDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the buttons are looked up, because findViewById finds them only after
        // setPlainContent has set the layout.
        setPlainContent(R.layout.v3_dialog_message, R.id.message, this.message);
        findViewById(R.id.button_cancel).setOnClickListener(new PopupActionListener(this, 0));
        findViewById(R.id.button_ok).setOnClickListener(new PopupActionListener(this, 1));
    }
}
