/*
 * Handles the closing of dialogs raised on a print option screen and reaches the activity through
 * its PrintOption2DismissListener owner. Mode 0 reads a ConnectionResultDialog. If the result is
 * turned off, it shows a message handled by PrintOption2DialogListener mode 0; a network error
 * only shows a toast; otherwise the chosen item is edited or the order continues. Any other mode
 * turns the face check off and continues to the order.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class PrintOption2ResultListener implements DialogInterface.OnDismissListener {
	public final PrintOption2DismissListener owner;
	
	@Override
	public final void onDismiss(DialogInterface d) {
		switch(mode) {
		case 0:
			final ConnectionResultDialog crd = (ConnectionResultDialog)d;
			// turnedOff is checked before networkError, so a dialog that reports both shows only
			// the message.
			if(crd.turnedOff) {
				MessageDialog md = new MessageDialog(owner.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
				md.setOnDismissListener(new PrintOption2DialogListener(this, 0));
				md.show();
			} else if(crd.networkError) {
				Toast.makeText(owner.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();;
			} else {
				if(crd.hasResult) {
					// currentIndex is stored first, so the PrintItemDialog and its dismiss
					// listener work on the same item; an action other than 1 or 2 leaves only this
					// index changed.
					owner.activity.currentIndex = crd.selectedIndex;
					if(crd.action == 1) {
						PrintItemDialog dlg = new PrintItemDialog(owner.activity,
								owner.activity.printInfo.items.get(owner.activity.currentIndex));
						dlg.setOnDismissListener(new PrintOption2DialogListener(this, 1));
						dlg.show();
					} else if( crd.action == 2) {
						/* advanced option page reload
						 */
						owner.activity.proceedToOrder(owner.activity.printInfo);
					}
				} else {
					/* advanced option page reload
					 */
					owner.activity.proceedToOrder(owner.activity.printInfo);
				}
			}
			break;
		default:
			/* turn off the face check and reload the print options */
			SharedPreferences.Editor pref = owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
			pref.putBoolean("photoprint_face_check", false);
			pref.apply();
			owner.activity.proceedToOrder(owner.activity.printInfo);
			break;
		}
		
		
	}

	public final int mode;
	public PrintOption2ResultListener(final PrintOption2DismissListener owner, final int mode) {
		super();
		this.owner = owner;
		this.mode = mode;
	}

}
