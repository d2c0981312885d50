/*
 * Button listener for a ConfirmDialog: code 0 sets the confirmed flag before dismissing, so it is
 * already true when dismissal runs, and any other code only dismisses and leaves the flag as it
 * was.
 */
package app.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialog owner;

    public DialogButtonListener(ConfirmDialog c, int action) {
        this.action = action;
        this.owner = c;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.owner.confirmed = true; // 확인을 누른 경우
                this.owner.dismiss();
                return;
            default:
                this.owner.dismiss();
        }
    }
}
