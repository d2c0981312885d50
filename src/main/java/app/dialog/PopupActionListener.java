/*
 * Button listener for a PopupDialog that acts on the host dialog reached through the popup's
 * callback, then dismisses the popup itself. Code 0 dismisses the host dialog, and any other code
 * calls its handlePopupAction. With no callback set, only the popup closes.
 */
package app.dialog;

import android.view.View;

import app.common.DialogHolder;
import app.popup.PopupCallback;

public final class PopupActionListener implements View.OnClickListener {
    public final int action;
    public final PopupDialog owner;

    public PopupActionListener(PopupDialog c, int action) {
        this.action = action;
        this.owner = c;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The callback target must be a DialogHolder whose dialog is a HostDialog, or the
                // casts throw.
                PopupCallback object = this.owner.callback;
                if (object != null) {
                    ((HostDialog)((DialogHolder) object.target).dialog).dismiss();
                }
                this.owner.dismiss();
                return;
            default:
                object = this.owner.callback;
                if (object != null) {
                    ((HostDialog)((DialogHolder) object.target).dialog).handlePopupAction();
                }
                this.owner.dismiss();
        }
    }
}
