/*
 * A three-button message dialog with a transparent, title-less window and a button row sized from
 * widthPercent. Each button gets a MessageDialogClickListener that writes its code into which and
 * dismisses, so the caller reads which after dismissal. A value of -1 there means the dialog
 * closed another way, such as Back.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenralix.app.R;

public final class ButtonEvent extends Dialog {
    public String message;
    /**
     * Set to false in the constructor and not read by onBackPressed, which closes regardless.
     */
    public boolean dismissable;
    public final int widthPercent;
    /** 누른 버튼(0, 1, 2). 버튼 없이 닫히면 -1. */
    public int which = -1;

    /**
     * A null message is stored as "", so setText never gets null.
     */
    public ButtonEvent(Context context, String message, int widthPercent) {
        super(context);
        this.message = "";
        this.dismissable = false;
        if (message != null) {
            this.message = message;
        }

        this.widthPercent = widthPercent;
    }

    @Override
    public final void onBackPressed() {
        // Back always dismisses, whatever dismissable holds.
        this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. The ColorDrawable(0) on the next line is fully
        // transparent ARGB, so only the layout's own background shows.
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.dialog_message2);
        ((TextView)this.findViewById(R.id.message_txt)).setText(this.message);
        LinearLayout buttonsLayout = (LinearLayout)this.findViewById(R.id.top_btns_lin);
        // The cast needs top_btns_lin to carry LinearLayout.LayoutParams, meaning its parent in
        // dialog_message2 must be a LinearLayout, or this throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)buttonsLayout.getLayoutParams();
        // Width is 90 percent of widthPercent, in pixels. For example, 1000 gives 900.
        layoutParams.width = (int)((float)this.widthPercent * 0.9F);
        buttonsLayout.setLayoutParams(layoutParams);
        // Action codes 0, 1 and 2 tell the shared listener class which button was pressed.
        this.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new MessageDialogClickListener(this, 0));
        this.findViewById(R.id.dialog_yes_btn).setOnClickListener(new MessageDialogClickListener(this, 1));
        this.findViewById(R.id.dialog_close_btn).setOnClickListener(new MessageDialogClickListener(this, 2));
    }
}
