/*
 * Dismisses the dialog passed to its constructor whenever the view it is attached to is clicked.
 */
package fenralix.app.photoprint.careful;

import android.app.Dialog;
import android.view.View;

/**
 * 도움말 대화상자의 닫기 버튼: 누르면 대화상자를 닫는다.
 */
public final class CloseDialogClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public CloseDialogClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
