/*
 * Handles a tapped template row: it reads the row's Integer tag as a position, stores it on the
 * dialog and dismisses, so the dialog's dismiss listener sees the choice.
 */
package app.dialog;

import android.view.View;

/**
 * 템플릿 줄을 누르면 그 위치(tag)를 selectedIndex에 두고 창을 닫는다.
 */
public abstract class TemplateClickListener implements View.OnClickListener {
    public final TemplateDialog dialog;

    protected TemplateClickListener(TemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Stored before dismiss, because a dismiss listener reading selectedIndex would otherwise
        // still see -1.
        this.dialog.selectedIndex = ((Integer) view.getTag()).intValue();
        this.dialog.dismiss();
    }
}
