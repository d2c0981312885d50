/*
 * Turns a button click on a connection-result dialog into a stop-and-close: the action index fixed
 * at construction picks which dialog flag to change, and every branch first cancels the dialog's
 * scan task and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

/**
 * Action 0 cancels the scan and clears checking. Every other action cancels and sets turnedOff
 * instead. All of them dismiss.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final ConnectionResultDialog dialog;

    public DialogActionListener(ConnectionResultDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ConnectionResultDialog o;
        switch(action) {
        case 0:
            o = dialog;
            // cancel(false) does not interrupt the worker thread; the scan loop in ProcessTask
            // sees isCancelled on its next pass and returns.
            o.scanTask.cancel(false);
            o.checking = false;
            o.dismiss();
            return;
        case 1:
            o = dialog;
            o.scanTask.cancel(false);
            o.turnedOff = true;
            o.dismiss();
            return;
        default:
            o = dialog;
            o.scanTask.cancel(false);
            o.turnedOff = true;
            o.dismiss();
            return;
        }
    }
}
