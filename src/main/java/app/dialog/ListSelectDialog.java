/*
 * Passes mode -1 so the base builds plain rows and calls onRowAdded. Each row then gets a lambda
 * that records its index and dismisses.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

/**
 * 고를 수 있는 목록. 줄을 누르면 selectedIndex를 두고 닫는다. 닫기 단추는 ActionClickListener 1.
 */
public final class ListSelectDialog extends OptionListDialog {
    public int selectedIndex = -1;

    public ListSelectDialog(Context context, String[] items) {
        super(context, items, -1, 1);
    }

    @Override
    protected final void onRowAdded(TextView row, int index) {
        row.setOnClickListener(v -> {
            this.selectedIndex = index;
            dismiss();
        });
    }
}
