/*
 * Reacts to a dialog closing in the advanced all-options flow in one of three ways. It continues
 * to the order through owner.activity.proceedToOrder, or it marks the current item's crop as
 * confirmed and reschedules the face check with UiRefreshTask 3, or it reopens the single-photo
 * screen. Everything it touches is reached through owner, so that listener's activity must still
 * hold printInfo, currentIndex and fromCart.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Handles dismissal of dialogs opened from PrintOption2DismissListener. Mode 0 follows the notice
 * message; any other mode expects a PrintItemDialog.
 */
public final class PrintOption2NestedListener implements DialogInterface.OnDismissListener {
	/**
	 * Set once in the constructor: 0 selects the notice path and every other value selects the
	 * item-dialog path.
	 */
	public final int mode;
	public final PrintOption2DismissListener owner;
	
	@Override public final void onDismiss(final DialogInterface dialog) {
		switch (mode) {
			case 0:
				/* turn off the face check and reload the print options */
				SharedPreferences.Editor pref = owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
				pref.putBoolean("photoprint_face_check", false);
				// apply() updates the in-memory preferences at once, so the reload below already
				// reads the face check as off.
				pref.apply();
				owner.activity.proceedToOrder(owner.activity.printInfo);
				break;
			default:
				// Any nonzero mode casts to PrintItemDialog, so attaching this to another dialog
				// type throws ClassCastException.
				PrintItemDialog dlg = (PrintItemDialog) dialog;
				// There are three outcomes. Confirmed and finished goes to the order. Confirmed
				// but unfinished keeps the photo and reruns the face check on the UI thread. Not
				// confirmed opens the per-photo editor.
				if(dlg.confirmed) {
					if(dlg.finished)
						owner.activity.proceedToOrder(owner.activity.printInfo);
					else {
						// currentIndex was set before the item dialog opened and must still index
						// printInfo.items.
						owner.activity.printInfo.items.get(owner.activity.currentIndex).cropConfirmed = true;
						owner.activity.runOnUiThread(new UiRefreshTask(this, 3));
					}
				} else {
					// The editor gets the whole order plus the fromcart and curIndex extras, so it
					// opens on the same photo that was flagged.
					Intent i = new Intent(owner.activity, AdvancedPrintOption1Activity.class);
					i.putExtra("PRINT_INFO", owner.activity.printInfo);
					i.putExtra("fromcart", owner.activity.fromCart);
					i.putExtra("curIndex", owner.activity.currentIndex);
					owner.activity.startActivity(i);
					owner.activity.finish();
					// Called after startActivity and finish so the page swap runs without an
					// animation.
					owner.activity.overridePendingTransition(0, 0);
				}
				break;
		}
		
	}

	public PrintOption2NestedListener(final PrintOption2DismissListener owner, final int type) {
		this.owner = owner;
		mode = type;
		
	}

}
