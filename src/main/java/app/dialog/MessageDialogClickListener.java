/*
 * which is written before dismiss, so a dismiss listener reading it sees the pressed button rather
 * than -1.
 */
package app.dialog;

import android.view.View;

/**
 * ButtonEvent의 세 버튼. 누른 버튼의 번호(0, 1, 2)를 which에 두고 닫는다.
 */
public final class MessageDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ButtonEvent owner;

    public MessageDialogClickListener(ButtonEvent owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.which = this.action;
        this.owner.dismiss();
    }
}
