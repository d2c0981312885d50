/*
 * Finishes the flows started by PrintSettingResultListener mode 6, mirroring
 * PrintSettingDismissListener but passing itself to UiRefreshTask. Mode 0 follows the turned-off
 * message: it clears the face check and continues to the order. Any other mode follows a
 * PrintItemDialog.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PrintSettingOptionListener implements DialogInterface.OnDismissListener {
	public final PrintSettingResultListener owner;
	
	@Override public final void onDismiss(final DialogInterface dialog) {
		/* 여기서 dismiss 이벤트를 체크 한다 */
		switch (mode) {
			case 0:
				/* turn off the face check and reload the print options */
				SharedPreferences.Editor pref = owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
				pref.putBoolean("photoprint_face_check", false);
				pref.apply();
				owner.activity.proceedToOrder(owner.activity.printInfo);
				break;
			default:
				PrintItemDialog dlg = (PrintItemDialog) dialog;
				// A confirmed, finished dialog continues to the order, and its break leaves the
				// switch at once. A confirmed, unfinished one marks the current item's crop as
				// confirmed and refreshes on the UI thread. Otherwise the option screen restarts
				// at currentIndex.
				if(dlg.confirmed) {
					if(dlg.finished) {
						/* advanced option page reload
						 */
						owner.activity.proceedToOrder(owner.activity.printInfo);
						break;
					}
					// currentIndex was set from the result dialog's selectedIndex in
					// PrintSettingResultListener before this item dialog opened.
					owner.activity.printInfo.items.get(owner.activity.currentIndex).cropConfirmed = true;
					owner.activity.runOnUiThread(new UiRefreshTask(this, 7));
				} else {
					/* move to advanced print option page
					 */
					final Intent i = new Intent(owner.activity, AdvancedPrintOption1Activity.class);
					i.putExtra("PRINT_INFO", owner.activity.printInfo);
					i.putExtra("fromcart", owner.activity.fromCart);
					i.putExtra("curIndex", owner.activity.currentIndex);
					owner.activity.startActivity(i);
					owner.activity.finish();
					owner.activity.overridePendingTransition(0, 0);
				}
				break;
		}
	}
		
	public PrintSettingOptionListener(final PrintSettingResultListener base, final int type) {
		super();
		owner = base;
		mode = type;
	}

	public final int mode;
}
