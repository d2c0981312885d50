/*
 * Base for choice dialogs that build a vertical column of plain Buttons in code, one per name,
 * with no title bar. Each button's lambda captures its own index and calls the subclass's choose.
 * The subclass decides what a pick means and whether to dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 글 단추(names)를 세로로 늘어놓은 선택 창. 단추를 누르면 choose(그 번호)를 부른다.
 */
public abstract class ButtonListDialog extends Dialog {
	private final String[] names;

	protected ButtonListDialog(Context context, String[] names) {
		super(context);
		this.names = names;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout list = new LinearLayout(getContext());
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < names.length; i++) {
			// A final copy per pass is needed for the lambda, since the changing loop counter
			// cannot be captured.
			final int index = i;
			Button button = new Button(getContext());
			button.setText(names[i]);
			button.setOnClickListener(v -> choose(index));
			list.addView(button);
		}
		setContentView(list);
	}

	/** index 번째 단추를 눌렀다. */
	protected abstract void choose(int index);
}
