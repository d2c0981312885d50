/*
 * Follow-up dismiss listener for dialogs opened by PrintOption1DialogListener in mode 1; it
 * reaches the activity through owner. Mode 0 turns off the face-check preference and orders. Other
 * modes resolve a PrintItemDialog for the item at selectedIndex.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;
import model.PrintItem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PrintOption1FaceListener implements DialogInterface.OnDismissListener {
	
	public final PrintOption1DialogListener owner;
	public final int mode;

	public PrintOption1FaceListener(PrintOption1DialogListener owner, int mode) {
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
		
		if (d.confirmed) {
			if (d.finished) {
				owner.activity.proceedToOrder(owner.activity.printInfo);
			} else {
				PrintItem item = owner.activity.printInfo.items.get(owner.activity.selectedIndex);
				item.cropConfirmed = true;
				owner.activity.runOnUiThread(new UiRefreshTask(this, 1));
			}
		} else {
			// On cancel, the selected item becomes the current one and the option views and
			// handler refresh. selectedIndex then resets to -1, so no item stays selected.
			owner.activity.currentIndex = owner.activity.selectedIndex;
			owner.activity.currentItem = owner.activity.printInfo.items.get(owner.activity.currentIndex);
			
			owner.activity.updateOptionViews();
			owner.activity.refreshHandler.sendEmptyMessage(0);
			
			owner.activity.selectedIndex = -1;
		}
	}


}
