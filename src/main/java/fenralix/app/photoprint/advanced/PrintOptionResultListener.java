/*
 * Follow-up listener for dialogs opened by PrintOption1DialogListener in mode 0; it reaches the
 * activity through owner. Mode 0 sets photoprint_face_check to false and orders. Other modes
 * resolve the PrintItemDialog for the item at selectedIndex.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;
import model.PrintItem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PrintOptionResultListener implements DialogInterface.OnDismissListener {
	
	public final PrintOption1DialogListener owner;
	public final int mode;

	public PrintOptionResultListener(PrintOption1DialogListener owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (mode == 0) {
			SharedPreferences pref = owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("photoprint_face_check", false);
			editor.apply();
			
			owner.activity.proceedToOrder(owner.activity.printInfo);
			return;
		}
		
		PrintItemDialog d = (PrintItemDialog) dialog;
		
		// Confirm plus finished orders. Confirm alone marks the item's crop confirmed and posts
		// UiRefreshTask code 0 on the UI thread. Cancel makes the selected item current, refreshes
		// the views and resets selectedIndex to -1.
		if (d.confirmed) {
			if (d.finished) {
				owner.activity.proceedToOrder(owner.activity.printInfo);
			} else {
				PrintItem item = owner.activity.printInfo.items.get(owner.activity.selectedIndex);
				item.cropConfirmed = true;
				
				owner.activity.runOnUiThread(new UiRefreshTask(this, 0));
			}
		} else {
			owner.activity.currentIndex = owner.activity.selectedIndex;
			owner.activity.currentItem = owner.activity.printInfo.items.get(owner.activity.currentIndex);
			
			owner.activity.updateOptionViews();
			owner.activity.refreshHandler.sendEmptyMessage(0);
			
			owner.activity.selectedIndex = -1;
		}
	}

}
