/*
 * Reacts to dialogs closing on the first print-option screen, branching on mode. Modes 0 and 1
 * read a ConnectionResultDialog and differ in which follow-up listener they attach. In both,
 * turned-off shows a message whose dismissal sets the face-check preference to false, a network
 * error only shows a toast, and a result stores selectedIndex and then edits the item or orders.
 * Mode 2 marks the choice answered and, on the first choice, opens a ConnectionResultDialog.
 * Higher modes pass a confirmed copy count to showCopyCountConfirm.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog2;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.content.DialogInterface;
import android.widget.Toast;

public final class PrintOption1DialogListener implements DialogInterface.OnDismissListener {

	public final int mode;
	public final AdvancedPrintOption1Activity activity;
	
	public PrintOption1DialogListener(AdvancedPrintOption1Activity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (mode == 0) {
			ConnectionResultDialog d = (ConnectionResultDialog) dialog;
			
			// The flags are checked in order, so turnedOff wins over networkError and hasResult
			// when several are set.
			if (d.turnedOff) {
				MessageDialog message = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후 설정/SNS메뉴에서 다시 켤수 있습니다.");
				message.setOnDismissListener(new PrintOptionResultListener(this, 0));
				message.show();
			} else if (d.networkError) {
				Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
			} else if (d.hasResult) {
				activity.selectedIndex = d.selectedIndex;
				
				// With hasResult but an action other than 1 or 2, selectedIndex is stored and
				// nothing else happens.
				if (d.action == 1) {
					PrintItemDialog set = new PrintItemDialog(activity, activity.printInfo.items.get(activity.selectedIndex));
					set.setOnDismissListener(new PrintOptionResultListener(this, 1));
					set.show();
				} else if (d.action == 2) {
					activity.proceedToOrder(activity.printInfo);
				}
			} else {
				// When none of turnedOff, networkError or hasResult is set, the order goes ahead
				// unchanged.
				activity.proceedToOrder(activity.printInfo);
			}
			return;
		}
		
		if (mode == 1) {
			ConnectionResultDialog d = (ConnectionResultDialog) dialog;
			
			if (d.turnedOff) {
				MessageDialog message = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
				message.setOnDismissListener(new PrintOption1FaceListener(this, 0));
				message.show();
			} else if (d.networkError) {
				Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
			} else if (d.hasResult) {
				activity.selectedIndex = d.selectedIndex;
				
				if (d.action == 1) {
					PrintItemDialog set = new PrintItemDialog(activity, activity.printInfo.items.get(activity.selectedIndex));
					set.setOnDismissListener(new PrintOption1FaceListener(this, 1));
					set.show();
				} else if (d.action == 2) {
					activity.proceedToOrder(activity.printInfo);
				}
			} else {
				activity.proceedToOrder(activity.printInfo);
			}
			return;
		}
		
		if (mode == 2) {
			// Set before the choice is read, so any outcome counts as answered.
			activity.printInfo.choiceAnswered = true;
			
			ChoiceDialog2 d = (ChoiceDialog2) dialog;
			
			if (d.choseFirst) {
				ConnectionResultDialog r = new ConnectionResultDialog(activity, activity.printInfo);
				r.setOnDismissListener(new PrintOption1MenuListener(this, 0));
				r.show();
			} else if (d.turnedOff) {
				MessageDialog message = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
				message.setOnDismissListener(new PrintOption1MenuListener(this, 1));
				message.show();
			} else {
				activity.proceedToOrder(activity.printInfo);
			}
			return;
		}

		// Any mode above 2 expects a ConfirmDialog2 here, and a cancelled dialog does nothing.
		ConfirmDialog2 d = (ConfirmDialog2)dialog;
		
		if (d.confirmed) {
			AdvancedPrintOption1Activity.showCopyCountConfirm(((AdvancedPrintOption1Activity)activity), d.quantity);
		}
	}

}
