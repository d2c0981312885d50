/*
 * Counts repeated ACTION_DOWN touches on one view and opens a ConfirmDialog2 for that item's
 * copies once the count reaches a limit. Mode 0 works on an AdvancedPrintOption1Activity, matches
 * views by id and uses a fixed limit of 5. Any other mode works on an
 * AdvancedPrintSettingActivity, matches views by identity and uses its tapThreshold. A touch on a
 * different view restarts the count at 1. onTouch always returns false, so the touch still reaches
 * the view's own handlers.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.ConfirmDialog2;
import model.PrintItem;

import fenralix.app.SettingDismissListener;
import fenralix.app.photoprint.PhotoPrintBase;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class AdvancedTouchListener implements View.OnTouchListener {
	
	public final PhotoPrintBase target;
	public final int mode;
	
	public AdvancedTouchListener(PhotoPrintBase target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if (mode == 0) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The first tap (no view yet) starts the count at 1.
				if (((AdvancedPrintOption1Activity)target).touchedView == null) {
					((AdvancedPrintOption1Activity)target).touchedView = v;
					((AdvancedPrintOption1Activity)target).repeatCount = 1;
					return false;
				}
				
				// This local shadows the field, so the activity is reached through this.target
				// from here on.
				View target = ((AdvancedPrintOption1Activity)this.target).touchedView;
				
				// Consecutive taps on the same view open the dialog once the count is reached
				if (v.getId() == target.getId()) {
					((AdvancedPrintOption1Activity)this.target).repeatCount++;
					
					// On the fifth tap the count restarts at 0 and longPressed is set.
					// AdvancedDismissHandler mode 1 clears it when this dialog closes.
					if (((AdvancedPrintOption1Activity)this.target).repeatCount == 5) {
						((AdvancedPrintOption1Activity)this.target).repeatCount = 0;
						((AdvancedPrintOption1Activity)this.target).longPressed = true;

						// The dialog starts from the current item's copies. Its
						// AdvancedDismissHandler in mode 1 gets this listener and reads the
						// activity back through target.
						ConfirmDialog2 d = new ConfirmDialog2((AdvancedPrintOption1Activity)this.target, ((AdvancedPrintOption1Activity)this.target).currentItem.copies);
						d.setOnDismissListener(new AdvancedDismissHandler(this, 1));
						d.show();
					}
				} else {
					((AdvancedPrintOption1Activity)this.target).touchedView = v;
					((AdvancedPrintOption1Activity)this.target).repeatCount = 1;
				}
			}
			return false;
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (((AdvancedPrintSettingActivity)target).lastTouchedView == null) {
				((AdvancedPrintSettingActivity)target).lastTouchedView = v;
				((AdvancedPrintSettingActivity)target).tapCount = 1;
				return false;
			}
			
			View target = ((AdvancedPrintSettingActivity)this.target).lastTouchedView;
			
			// The rows' buttons share their ids, so the view itself is compared.
			if (v == target) {
				((AdvancedPrintSettingActivity)this.target).tapCount++;
				
				// The test is equality, so the count must land exactly on tapThreshold. Because it
				// resets to 0, the next tap on the same view counts as 1.
				if (((AdvancedPrintSettingActivity)this.target).tapCount == ((AdvancedPrintSettingActivity)this.target).tapThreshold) {
					((AdvancedPrintSettingActivity)this.target).tapCount = 0;
					((AdvancedPrintSettingActivity)this.target).suppressClick = true;
					
					// The tapped view's tag holds a TextView whose own tag is an Integer index
					// into printInfo.items. For example, tag 3 opens the dialog for the fourth
					// item.
					TextView tagView = (TextView) v.getTag();
					
					int index = (Integer)tagView.getTag();
					
					PrintItem item = ((AdvancedPrintSettingActivity)this.target).printInfo.items.get(index);
					
					ConfirmDialog2 d = new ConfirmDialog2((AdvancedPrintSettingActivity)this.target, item.copies);
					d.setOnDismissListener(new SettingDismissListener(this, index, tagView, 2));
					d.show();
				}
			} else {
				((AdvancedPrintSettingActivity)this.target).lastTouchedView = v;
				((AdvancedPrintSettingActivity)this.target).tapCount = 1;
			}
		}
		return false;
	}

}
