/*
 * Counts repeated presses on a count button and, at the threshold, opens a ConfirmDialog2 for
 * typing the copy count directly. Mode 0 serves the option-1 screen, using its lastView and
 * touchCount fields with a fixed threshold of 5; any other mode serves the setting screen, using
 * lastTouchedView, longPressCount and longPressThreshold. Only ACTION_DOWN events are counted, and
 * every call returns false so the view's normal click handling still runs. Each dialog's dismiss
 * listener holds this listener, which is how the result reaches the activity.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import app.dialog.ConfirmDialog2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fenralix.app.SettingDismissListener;
import fenralix.app.photoprint.PhotoPrintBase;

public final class LongPressTouchListener implements View.OnTouchListener {
    /**
     * Cast to the concrete activity for the mode in onTouch, so mode and activity must match.
     */
    public final PhotoPrintBase activity;
    public final int mode;

    public LongPressTouchListener(PhotoPrintBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Repeated presses on a count button open a dialog for entering the count directly
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                // Only the press is counted, not moves or releases.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    CarefulPrintOption1Activity activity = (CarefulPrintOption1Activity) this.activity;

                    View previousView = activity.lastView;
                    activity.lastView = v;
                    int viewId;
                    if (v == null) {
                        // A null view resets the counter to 1.
                        activity.touchCount = 1;
                    } else {
                        viewId = v.getId();
                        // Presses are counted only while they stay on the same button.
                        int id = previousView == v ? previousView.getId() : View.NO_ID;
                        if (viewId == id) {
                            activity.touchCount++;
                            // The counter resets to 0, so the next press starts a new series;
                            // presses one to five on one button open the dialog on the fifth.
                            if (activity.touchCount == 5) {
                                activity.touchCount = 0;
                                activity.ignoreNextClick = true;
                                // The dialog starts from the current item's copy count;
                                // ActivityDismissListener type 1 applies the entered value and
                                // clears ignoreNextClick.
                                ConfirmDialog2 dialog = new ConfirmDialog2(activity, activity.currentItem.copies);
                                dialog.setOnDismissListener(new ActivityDismissListener(this, 1));
                                dialog.show();
                            }
                        } else {
                            activity.lastView = v;
                            activity.touchCount = 1;
                        }
                    }
                }
                return false;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    CarefulPrintSettingActivity casted = (CarefulPrintSettingActivity) this.activity;
                    View previousView = casted.lastTouchedView;
                    casted.lastTouchedView = v;
                    int viewId;
                    if (v == null) {
                        casted.longPressCount = 1;
                    } else {
                        viewId = v.getId();
                        // Presses are counted only while they stay on the same row's button.
                        int id = previousView == v ? previousView.getId() : View.NO_ID;
                        if (viewId == id) {
                            casted.longPressCount++;
                            // The first press on a button sets the counter to 1, so with a
                            // threshold of 5 the fifth press opens the dialog.
                            if (casted.longPressCount == casted.longPressThreshold) {
                                casted.longPressCount = 0;
                                // longPressActive swallows the click of this press; the count
                                // button's click listener clears it.
                                casted.longPressActive = true;
                                // The button's tag is the count TextView, whose tag is the row
                                // position, as set in getView.
                                TextView textView = (TextView) v.getTag();
                                int tagPosition = (int) textView.getTag();
                                PrintItem item = casted.printInfo.items.get(tagPosition);
                                int copyCount = item.copies;
                                ConfirmDialog2 dialog = new ConfirmDialog2(casted, copyCount);
                                // SettingDismissListener with code 3 gets the position and text
                                // view needed to apply the chosen count.
                                dialog.setOnDismissListener(new SettingDismissListener(this, tagPosition, textView, 3));
                                dialog.show();
                            }
                        } else {
                            casted.lastTouchedView = v;
                            casted.longPressCount = 1;
                        }
                    }
                }
                return false;
        }

    }
}
