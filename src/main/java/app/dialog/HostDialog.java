/*
 * A message dialog whose OK button opens a PopupDialog instead of closing. The popup gets a
 * PopupCallback wrapping this dialog in a DialogHolder, which is how its confirm reaches
 * handlePopupAction here.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;

import app.common.DialogHolder;
import app.popup.PopupCallback;
import fenralix.app.R;

/**
 * 안에서 팝업(PopupDialog)을 여는 창. 팝업의 닫기(PopupActionListener 0)는 이 창도 닫고, 확인(1)은
 * handlePopupAction으로 confirmed를 두고 이 창도 닫는다. 연 화면은 닫힘에서 confirmed를 읽는다.
 */
public final class HostDialog extends PlainDialog {
    public final String message;
    public final String popupMessage;
    public boolean confirmed;

    public HostDialog(Context context, String message, String popupMessage) {
        super(context);
        this.message = message;
        this.popupMessage = popupMessage;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_applied, R.id.applied_message, this.message);
        // Each OK tap builds and shows a fresh popup, and this dialog stays open underneath it.
        findViewById(R.id.applied_ok).setOnClickListener(v -> {
            PopupDialog popup = new PopupDialog(getContext(), this.popupMessage);
            popup.callback = new PopupCallback(new DialogHolder(this));
            popup.show();
        });
    }

    /** 팝업의 확인을 받는다. */
    public final void handlePopupAction() {
        // Set before dismiss so a dismiss listener already sees true.
        this.confirmed = true;
        dismiss();
    }
}
