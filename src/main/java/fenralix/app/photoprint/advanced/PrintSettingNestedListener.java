/*
 * Handles the closing of dialogs opened by PrintSettingDialogListener mode 0, reaching the
 * settings activity two owners up through owner.owner.activity. Mode 0 follows the turned-off
 * message: it clears the face check preference and continues to the order. Any other mode follows
 * the PrintItemDialog for the item at currentIndex.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PrintSettingNestedListener implements DialogInterface.OnDismissListener {
	public final PrintSettingDialogListener owner;
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		/* 여기서 dismiss 이벤트를 체크 한다 */
		switch (mode) {
			case 0:
				/* turn off the face check and reload the print options */
				SharedPreferences.Editor pref = owner.owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
				pref.putBoolean("photoprint_face_check", false);
				pref.apply();
				owner.owner.activity.proceedToOrder(owner.owner.activity.printInfo);
				break;
			default:
				PrintItemDialog dlg = (PrintItemDialog) dialog;
				// Confirmed and finished goes to the order. Confirmed but unfinished sets
				// cropConfirmed on the current item and posts a UI-thread refresh built with this
				// listener. A dialog that was not confirmed restarts the first option screen at
				// the current index.
				if(dlg.confirmed) {
					if(dlg.finished) {
						/* advanced option page reload
						 */
						owner.owner.activity.proceedToOrder(owner.owner.activity.printInfo);
						break;
					}
					owner.owner.activity.printInfo.items.get(owner.owner.activity.currentIndex).cropConfirmed = true;
					owner.owner.activity.runOnUiThread(new UiRefreshTask(this, 8));
				} else {
					/* move to advanced print option page
					 */
					final Intent i = new Intent(owner.owner.activity, AdvancedPrintOption1Activity.class);
					i.putExtra("PRINT_INFO", owner.owner.activity.printInfo);
					i.putExtra("fromcart", owner.owner.activity.fromCart);
					i.putExtra("curIndex", owner.owner.activity.currentIndex);
					// startActivity comes before finish, so the new screen is launched before this
					// one closes; overridePendingTransition(0, 0) then suppresses the animation.
					owner.owner.activity.startActivity(i);
					owner.owner.activity.finish();
					owner.owner.activity.overridePendingTransition(0, 0);
				}
				break;
		}
	}
		
	public PrintSettingNestedListener(final PrintSettingDialogListener owner, final int type) {
		super();
		this.owner = owner;
		mode = type;
	}
		
	public final int mode;
}
