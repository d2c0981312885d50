/*
 * Third-level dismiss listener that reaches the activity through parent.owner. Its two modes match
 * PrintOption1FaceListener: mode 0 disables the face-check preference and orders, and other modes
 * resolve the PrintItemDialog for the selected item.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;
import model.PrintItem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PrintOption1NestedListener implements DialogInterface.OnDismissListener {
	
	public final PrintOption1MenuListener parent;
	public final int mode;
	
	public PrintOption1NestedListener(PrintOption1MenuListener parent, int mode) {
		this.mode = mode;
		this.parent = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (mode == 0) {
			SharedPreferences pref = parent.owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("photoprint_face_check", false);
			editor.apply();
			
			parent.owner.activity.proceedToOrder(parent.owner.activity.printInfo);
			return;
		}
		
		PrintItemDialog d = (PrintItemDialog) dialog;
		
		// Confirmed with finished orders at once. Confirmed alone marks the crop confirmed and
		// posts a UiRefreshTask with code 2. Cancel makes the selected item current and resets
		// selectedIndex.
		if (d.confirmed) {
			if (d.finished) {
				parent.owner.activity.proceedToOrder(parent.owner.activity.printInfo);
			} else {
				// selectedIndex was set from the result dialog before this PrintItemDialog opened,
				// so here it indexes printInfo.items.
				PrintItem item = parent.owner.activity.printInfo.items.get(parent.owner.activity.selectedIndex);
				item.cropConfirmed = true;
				parent.owner.activity.runOnUiThread(new UiRefreshTask(this, 2));
			}
		} else {
			parent.owner.activity.currentIndex = parent.owner.activity.selectedIndex;
			parent.owner.activity.currentItem = parent.owner.activity.printInfo.items.get(parent.owner.activity.currentIndex);
			
			parent.owner.activity.updateOptionViews();
			parent.owner.activity.refreshHandler.sendEmptyMessage(0);
			
			parent.owner.activity.selectedIndex = -1;
		}
	}
	
	

}
