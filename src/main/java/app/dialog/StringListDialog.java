/*
 * Shows a plain list of strings through OptionListDialog, passing -1 as the row mode and 2 as the
 * close code.
 */
package app.dialog;

import android.content.Context;

/**
 * 글 목록을 보여 준다. 닫기 단추는 ActionClickListener 2.
 */
public final class StringListDialog extends OptionListDialog {
    public StringListDialog(Context context, String[] items) {
        super(context, items, -1, 2);
    }
}
