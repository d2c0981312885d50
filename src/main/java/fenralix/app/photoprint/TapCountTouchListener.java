package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.ConfirmDialog2;

import fenralix.app.SettingDismissListener;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 뷰를 정해진 횟수만큼 누르면 확인 다이얼로그를 띄우는 터치 리스너.
 * mode 0 은 PrintOption1Activity, 그 외의 값은 PrintSettingActivity 용이다.
 */
public final class TapCountTouchListener implements View.OnTouchListener
{
    public final int mode;
    public final PhotoPrintBase target;

	/**
	 * target must be a PrintOption1Activity for mode 0 and a PrintSettingActivity otherwise, or
	 * the casts in onTouch throw.
	 */
	public TapCountTouchListener(PhotoPrintBase target, int mode) {
		this.mode = mode;
    	this.target = target;
	}
	
    @Override
	public final boolean onTouch(View v, MotionEvent event) {
    	
        switch(mode) {
        	
        case 0:

        	// Only ACTION_DOWN is counted. Returning false leaves the touch to the view's own
        	// handling.
        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
        		PrintOption1Activity activity = (PrintOption1Activity)this.target;
        		
        		View previousView = activity.pressedView;
        		activity.pressedView = v;
        		// The first press, or a press on another view, restarts the count at 1.
        		if (previousView == null) {
        			activity.repeatCount = 1;
        		} else if (previousView == v) {
        			activity.repeatCount++;
                    // The test is for equality, so the dialog fires on exactly the repeatInterval-th
                    // down. With repeatInterval 5, the fifth tap opens it and the count returns to 0.
                    if (activity.repeatCount == activity.repeatInterval) {
                        // Calling getClass() only throws if activity is null.
                        activity.getClass();

                    	activity.repeatCount = 0;
                        activity.longPressed = true;
                        
                		Dialog dialog = new ConfirmDialog2(activity, activity.currentItem.copies);
                		dialog.setOnDismissListener(new PrintDialogDismissListener(activity, 3));
                		dialog.show();
                    }
                } else {
                    activity.repeatCount = 1;
                }
        	}
            return false;
        
        default:

        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
        		PrintSettingActivity activity = (PrintSettingActivity)this.target;

        		View previousView = activity.pressedView;
        		activity.pressedView = v;
        		if (previousView == null) {
        			activity.repeatCount = 1;
        		} else if (previousView == v) {
        				activity.repeatCount++;
                    if (activity.repeatCount == activity.repeatInterval) {
                        activity.getClass();
                        
                        activity.repeatCount = 0;
                        activity.longPressed = true;
                        
                        // The touched view's tag must be a TextView, and that TextView's tag must
                        // be an Integer index into printInfo.items.
                        TextView textview = (TextView)v.getTag();
                        int index = (Integer)textview.getTag();
                        PrintItem printitem = (PrintItem)activity.printInfo.items.get(index);
                        
                        Dialog dialog = new ConfirmDialog2(activity, printitem.copies);
                		dialog.setOnDismissListener(new SettingDismissListener(this, index, textview, 1));
                		dialog.show();
                    }
                } else {
                    activity.repeatCount = 1;
                }
        	}
            return false;
        }
    }
}
