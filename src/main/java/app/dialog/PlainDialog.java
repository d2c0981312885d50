/*
 * Gives dialogs a window with no title and a transparent background, so only the layout's own
 * shape shows. It can also set the text of one text view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

/**
 * 제목 줄 없이 투명한 바탕에 layout을 띄우는 대화상자들의 공통 바탕.
 */
public abstract class PlainDialog extends Dialog {
    public PlainDialog(Context context) {
        super(context);
    }

    /** 제목 줄을 없애고 바탕을 투명하게 한 뒤 layout을 놓는다. onCreate에서 부른다. */
    protected final void setPlainContent(int layout) {
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(layout);
    }

    /** layout을 놓고 textId의 글자를 text로 한다. */
    protected final void setPlainContent(int layout, int textId, String text) {
        setPlainContent(layout);
        ((TextView) findViewById(textId)).setText(text);
    }
}
