/*
 * Reacts when a dialog closes by acting on the print activity. Mode 0 follows a message dialog: it
 * switches the face check preference off and continues to the order. Any other mode follows a
 * PrintItemDialog and branches on whether it was confirmed and finished.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Same flow as PrintOption2NestedListener, reached through PrintOption2ResultListener, so the
 * activity sits two owners up.
 */
public final class PrintOption2DialogListener implements DialogInterface.OnDismissListener {
	public final PrintOption2ResultListener owner;
	
	@Override
	final public void onDismiss(DialogInterface d) {
		PrintItemDialog pid;
		switch (mode) {
			case 0:
				/* turn off the face check and reload the print options */
				SharedPreferences.Editor pref = owner.owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
				pref.putBoolean("photoprint_face_check", false);
				pref.apply();
				owner.owner.activity.proceedToOrder(owner.owner.activity.printInfo);
				break;
			default:
				// A confirmed and finished dialog goes straight to the order. A confirmed but
				// unfinished one marks the current item's crop as confirmed and posts a refresh to
				// the UI thread. A dialog that was not confirmed reopens the first option screen
				// for the same item.
				pid = (PrintItemDialog) d;
				if(pid.confirmed) {
					if(pid.finished) {
						/* advanced option page reload
						 */
						owner.owner.activity.proceedToOrder(owner.owner.activity.printInfo);
						break;
					}
					// currentIndex was set from the result dialog's selectedIndex before this
					// PrintItemDialog opened, so it names the item that dialog edited.
					owner.owner.activity.printInfo.items.get(owner.owner.activity.currentIndex).cropConfirmed = true;
					owner.owner.activity.runOnUiThread(new UiRefreshTask(this, 4));
				} else {
					/* move to advanced print option page
					 */
					final Intent i = new Intent(owner.owner.activity, AdvancedPrintOption1Activity.class);
					i.putExtra("PRINT_INFO", owner.owner.activity.printInfo);
					i.putExtra("fromcart", owner.owner.activity.fromCart);
					i.putExtra("curIndex", owner.owner.activity.currentIndex);
					// The current screen finishes after starting its replacement, and
					// overridePendingTransition(0, 0) turns off the switch animation.
					owner.owner.activity.startActivity(i);
					owner.owner.activity.finish();
					owner.owner.activity.overridePendingTransition(0, 0);
				}
				break;
		}
	}
	
	public PrintOption2DialogListener(final PrintOption2ResultListener owner, final int type) {
		super();
		this.owner = owner;
		mode = type;
	}

	public final int mode;
}
