/*
 * Handles the dialogs opened by PrintOption1DialogListener in mode 2. Mode 0 reads the
 * ConnectionResultDialog with the same branches as that listener and hands its own dialogs to
 * PrintOption1NestedListener. Any other mode follows the turned-off message: it writes
 * photoprint_face_check as false, then orders.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class PrintOption1MenuListener implements DialogInterface.OnDismissListener {
	
	public final PrintOption1DialogListener owner;
	public final int mode;
	
	public PrintOption1MenuListener(PrintOption1DialogListener owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (mode == 0) {
			ConnectionResultDialog d = (ConnectionResultDialog) dialog;
			
			// turnedOff is checked first, then networkError, then hasResult.
			if (d.turnedOff) {
				MessageDialog message = new MessageDialog(owner.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
				message.setOnDismissListener(new PrintOption1NestedListener(this, 0));
				message.show();
			} else if (d.networkError) {
				Toast.makeText(owner.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
			} else if (d.hasResult) {
				owner.activity.selectedIndex = d.selectedIndex;
				
				// An action other than 1 or 2 leaves selectedIndex set and does nothing else.
				if (d.action == 1) {
					PrintItemDialog set = new PrintItemDialog(owner.activity, owner.activity.printInfo.items.get(owner.activity.selectedIndex));
					set.setOnDismissListener(new PrintOption1NestedListener(this, 1));
					set.show();
				} else if (d.action == 2) {
					owner.activity.proceedToOrder(owner.activity.printInfo);
				}
			} else {
				// If no flag is set at all, the order goes ahead.
				owner.activity.proceedToOrder(owner.activity.printInfo);
			}
			return;
		}
		
		// apply() writes the preference asynchronously, so proceedToOrder runs without waiting for
		// the disk write.
		SharedPreferences pref = owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("photoprint_face_check", false);
		editor.apply();
		
		owner.activity.proceedToOrder(owner.activity.printInfo);
	}

}
