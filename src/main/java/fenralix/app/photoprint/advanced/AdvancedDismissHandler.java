/*
 * Handles the closing of several dialogs, choosing the branch by the mode fixed at construction
 * and casting target to the owner that mode expects. Mode 0 cancels a PhotoPrintBase activity's
 * loadTask. Mode 1 finishes the copy-count dialog opened by AdvancedTouchListener. Mode 2 resolves
 * a PrintItemDialog for the second option screen, and mode 3 closes the photo-select screen on
 * confirm. Any other mode records a picked photo and reloads. A target or dialog of another type
 * throws ClassCastException.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.ConfirmDialog2;
import app.dialog.ImageSelectEvent;
import app.dialog.PhotoSelectResult;
import app.dialog.PrintItemDialog;
import model.PhotoTagRegistry;
import model.PrintItem;
import model.SelectionTag;

import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photoprint.PhotoPrintBase;
import task.LoadTask;

import android.content.DialogInterface;
import android.content.Intent;

public final class AdvancedDismissHandler implements DialogInterface.OnDismissListener {

	/**
	 * Its type depends on mode: a LoadTask, AdvancedTouchListener, PrintOption2DismissListener,
	 * AdvancedPrintPhotoSelectActivity or DataLoadTask.
	 */
	public final Object target;
	public final int mode;

	public AdvancedDismissHandler(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {

		if (mode == 0) {
			((PhotoPrintBase) ((LoadTask) target).activity).loadTask.cancel(true);
			return;
		}
		
		if (mode == 1) {
			ConfirmDialog2 d = (ConfirmDialog2) dialog;

			// The longPressed reset below runs for both outcomes, so a cancelled dialog also
			// re-enables clicks.
			if (d.confirmed) {
				AdvancedPrintOption1Activity.showCopyCountConfirm((AdvancedPrintOption1Activity)((AdvancedTouchListener)target).target, d.quantity);
			}
			
			((AdvancedPrintOption1Activity)((AdvancedTouchListener)target).target).longPressed = false;
			
			return;
		}
		
		if (mode == 2) {
			PrintItemDialog d = (PrintItemDialog) dialog;
			
			if (d.confirmed) {
				if (d.finished) {
					((PrintOption2DismissListener)target).activity.proceedToOrder(((PrintOption2DismissListener)target).activity.printInfo);
				} else {
					// currentIndex was set from the result dialog before this PrintItemDialog
					// opened, so it points at the item just edited.
					PrintItem item = ((PrintOption2DismissListener)target).activity.printInfo.items.get(((PrintOption2DismissListener)target).activity.currentIndex);
					item.cropConfirmed = true;
					((PrintOption2DismissListener)target).activity.runOnUiThread(new UiRefreshTask(this, 5));
				}
			} else {
				// Cancelling reopens the first option screen with the same print info, cart flag
				// and index, then finishes this activity with no transition animation.
				Intent intent = new Intent(((PrintOption2DismissListener)target).activity, AdvancedPrintOption1Activity.class);
				intent.putExtra("PRINT_INFO", ((PrintOption2DismissListener)target).activity.printInfo);
				intent.putExtra("fromcart", ((PrintOption2DismissListener)target).activity.fromCart);
				intent.putExtra("curIndex", ((PrintOption2DismissListener)target).activity.currentIndex);
				((PrintOption2DismissListener)target).activity.startActivity(intent);
				((PrintOption2DismissListener)target).activity.finish();
				((PrintOption2DismissListener)target).activity.overridePendingTransition(0, 0);
			}
			
			return;
		}
		
		if (mode == 3) {
			PhotoSelectResult d = (PhotoSelectResult) dialog;

			if (d.confirmed) {
				((AdvancedPrintPhotoSelectActivity)target).finish();
				((AdvancedPrintPhotoSelectActivity)target).overridePendingTransition(0, 0);
				((AdvancedPrintPhotoSelectActivity)target).refreshSelection();
			}

			return;
		}
		
		// Every mode above 3 lands here. A confirmed pick is flagged and registered in
		// PhotoTagRegistry under the activity's groupId. pendingCount then drops and a
		// DataLoadTask with code 23 runs, whether or not the pick was confirmed.
		ImageSelectEvent d = (ImageSelectEvent) dialog;

		if (d.confirmed) {
			d.photo.selected = true;
			
			SelectionTag tag = new SelectionTag();
			tag.id = ((AdvancedPrintPhotoSelectActivity)((DataLoadTask)target).activity).groupId;
			tag.itemIndex = d.photo.id;
			tag.path = d.photo.path;
			tag.selected = true;
			
			PhotoTagRegistry.selected.add(tag);
			
			// autoSelect always mirrors keepOpen.
			if (d.keepOpen)
				((AdvancedPrintPhotoSelectActivity)((DataLoadTask)target).activity).autoSelect = true;
			else
				((AdvancedPrintPhotoSelectActivity)((DataLoadTask)target).activity).autoSelect = false;
		}

		((AdvancedPrintPhotoSelectActivity)((DataLoadTask)target).activity).pendingCount--;
		new DataLoadTask(((AdvancedPrintPhotoSelectActivity)((DataLoadTask)target).activity), 23).execute();
	}

}
