/*
 * Handles the closing of the dialogs opened in PrintSettingResultListener's default mode, using
 * that owner's activity. Mode 0 receives the ConnectionResultDialog and routes it. A turned-off
 * result leads to a message handled by PrintSettingNestedListener mode 0, and a network error
 * leads to a toast. A result leads either to a PrintItemDialog for the chosen item, whose closing
 * goes to PrintSettingNestedListener mode 1, or to the order. Any other mode follows the
 * turned-off message and switches the face check off before continuing to the order.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class PrintSettingDialogListener implements
		DialogInterface.OnDismissListener {

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch(mode) {
		case 0:
			/* 여기서 dismiss 이벤트를 체크 한다 */
			ConnectionResultDialog crd = (ConnectionResultDialog)dialog;
			PrintItemDialog dlg2;
			// A turned-off result takes priority; a network error stops the flow with only a toast
			// and leaves the print options as they are.
			boolean ret = crd.turnedOff;
				
			if (ret) {
				final MessageDialog md = new MessageDialog(owner.activity, "메인 페이지에서 메뉴버튼을 누르신후 설정/SNS메뉴에서 다시 켤수 있습니다.");
				md.setOnDismissListener(new PrintSettingNestedListener(this, 0));
				md.show();
			} else if(crd.networkError) {
				Toast.makeText(owner.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();;
			} else {
				if(crd.hasResult) {
					// The chosen index is saved on the activity before the item dialog opens,
					// because the nested listener reads currentIndex when it marks the crop as
					// confirmed.
					owner.activity.currentIndex = crd.selectedIndex;
					if(crd.action == 1) {
						dlg2 = new PrintItemDialog(owner.activity,
								owner.activity.printInfo.items.get(owner.activity.currentIndex));
						dlg2.setOnDismissListener(new PrintSettingNestedListener(this, 1));
						dlg2.show();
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
			// apply() updates the in-memory preferences at once, so proceedToOrder reads the face
			// check as off.
			pref.apply();
			owner.activity.proceedToOrder(owner.activity.printInfo);
			break;
		}
	}
	
	public final PrintSettingResultListener owner;
	public final int mode;
	public PrintSettingDialogListener(final PrintSettingResultListener owner, final int type) {
		super();
		this.owner = owner;
		mode = type;
	}

}
