/*
 * Opens a help dialog about print options, with the alert dialog theme and no title bar, each time
 * a row's help area is clicked; a new dialog is built on every click, and both of its buttons
 * close it.
 */
package fenralix.app.photoprint.careful;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import fenralix.app.R;

public final class HelpDialogClickListener implements View.OnClickListener {

    public final CarefulPrintSettingActivity.SettingItemAdapter adapter;
    public final int position;

    public HelpDialogClickListener(CarefulPrintSettingActivity.SettingItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(adapter.activity, R.style.Theme_AppCompat_Dialog_Alert);
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutResID = R.layout.dialog_print_option_help;
        dialog.setContentView(layoutResID);

        Button closeButton = dialog.findViewById(R.id.help_msg_close_btn);
        CloseDialogClickListener closeListener = new CloseDialogClickListener(dialog);
        closeButton.setOnClickListener(closeListener);

        // Both buttons only close the dialog, each through its own listener instance.
        Button backButton = dialog.findViewById(R.id.print_option_help_cancel);
        CloseDialogClickListener backListener = new CloseDialogClickListener(dialog);
        backButton.setOnClickListener(backListener);
        dialog.show();
    }
}
