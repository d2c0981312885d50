/*
 * Closes the owning MessageDialog. Code 0 sets confirmed first, so it is already true when dismiss
 * listeners run. Every other code, not just 1, only closes.
 */
package app.dialog;

import android.view.View;

/**
 * MessageDialog의 버튼. 0(확인)은 confirmed를 true로 하고 닫는다. 그 외(취소)는 닫기만 한다.
 */
public final class MessageDialogButtonListener implements View.OnClickListener {
    public final int action;
    public final MessageDialog owner;

    public MessageDialogButtonListener(MessageDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.owner.confirmed = true;
                this.owner.dismiss();
                return;
            default:
                this.owner.dismiss();
        }
    }
}
