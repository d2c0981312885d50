/*
 * Shared body for the list dialogs. Subclasses pass their options and two codes, and onCreate
 * builds one TextView row per option inside option_rows, then sets up the close view. Row clicks
 * go to an OptionClickListener, or, when mode is negative, to whatever onRowAdded attaches. The
 * default onRowAdded attaches nothing, so those rows do not respond.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenralix.app.R;

/**
 * dialog_option_list에 글 목록을 띄우는 창들의 공통 바탕. mode가 0 이상이면 행마다
 * OptionClickListener(owner, 위치, mode)를 달고, 아니면 글만 있는 행을 onRowAdded에 넘긴다.
 * closeAction이 0 이상이면 닫기 단추가 ActionClickListener(closeAction)이고, 아니면 닫기 단추를 숨긴다.
 */
public abstract class OptionListDialog extends PlainDialog {
    public final String[] options;
    private final int mode;
    private final int closeAction;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    OptionListDialog(Context context, String[] options, int mode, int closeAction) {
        super(context);
        this.options = options;
        this.mode = mode;
        this.closeAction = closeAction;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent(R.layout.dialog_option_list);
        LinearLayout rows = (LinearLayout) findViewById(R.id.option_rows);
        for (int i = 0; i < this.options.length; i++) {
            TextView row = new TextView(getContext());
            row.setText(this.options[i]);
            if (this.mode >= 0) {
                row.setGravity(Gravity.CENTER_VERTICAL);
                // A 48-density-independent-pixel minimum. At density 2.0 that is 96 pixels, and
                // the int cast truncates fractions such as 1.5 × 48 = 72.0.
                row.setMinHeight((int) (48 * getContext().getResources().getDisplayMetrics().density));
                row.setOnClickListener(new OptionClickListener(this, i, this.mode));
            } else {
                onRowAdded(row, i);
            }
            // Rows are added in options order, so a row's index always equals its position in
            // options.
            rows.addView(row);
        }
        View close = findViewById(R.id.option_close);
        if (this.closeAction >= 0) {
            close.setOnClickListener(new ActionClickListener(this, this.closeAction));
        } else {
            // GONE rather than INVISIBLE, so the hidden close button takes no space.
            close.setVisibility(View.GONE);
        }
    }

    /** 글만 있는 행이 만들어질 때 불린다. */
    protected void onRowAdded(TextView row, int index) {
    }
}
