/*
 * Repeats the FacePrefDismissListener handling for the dialogs that PrintDialogDismissListener
 * mode 1 opens. Mode 0 turns photoprint_face_check off after the notice closes and proceeds to the
 * order. Other modes apply a PrintItemDialog outcome to the PrintOption1Activity that owner holds.
 * The confirmed, unfinished case differs only in posting PrintItemUpdateRunnable with mode 1.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * PrintDialogDismissListener 의 mode 1 에서 띄운 다이얼로그가 닫힐 때 처리하는 리스너.
 * mode 0 은 photoprint_face_check 설정을 끄고, 그 외의 값은 PrintItemDialog 결과를 처리한다.
 */
public final class FacePrefResultListener implements DialogInterface.OnDismissListener {

	public final int mode;
	public final PrintDialogDismissListener owner;
	
	public FacePrefResultListener(PrintDialogDismissListener owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
    public final void onDismiss(DialogInterface dialog) {
    	
    	switch(mode) {
    	
    	case 0: {

    		PrintDialogDismissListener owner = this.owner;
    		
            // Editor 객체를 얻어옴.
            SharedPreferences pref = owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            
            editor.putBoolean("photoprint_face_check", false);
            // The commit is synchronous, so the preference is written before the order flow
            // begins.
            editor.commit();
            
            PrintOption1Activity activity = owner.activity;
            activity.proceedToOrder(activity.printInfo);
    		break;
    	}

    	// The dialog passed in must be a PrintItemDialog; the mode 0 path above never reads it.
    	default: {
    		
    		// finished prints everything. Otherwise the pending item is marked checked and
    		// updated on the UI thread with PrintItemUpdateRunnable mode 1.
    		PrintItemDialog itemDialog = (PrintItemDialog)dialog;
    		if (itemDialog.confirmed) {
    			PrintOption1Activity activity = this.owner.activity;
    			if (itemDialog.finished) {
                	activity.proceedToOrder(activity.printInfo);
                } else {
                	// pendingIndex was set from the ConnectionResultDialog's selectedIndex just
                	// before this dialog was shown.
                	PrintItem printitem = (PrintItem)activity.printInfo.items.get(activity.pendingIndex);
                    printitem.cropConfirmed = true;
                   	activity.runOnUiThread(new PrintItemUpdateRunnable(this, 1));
                }
            } else {
            	PrintOption1Activity activity = this.owner.activity;
            	activity.currentIndex = activity.pendingIndex;
            	activity.currentItem = (PrintItem)activity.printInfo.items.get(activity.currentIndex);
            	activity.refreshViews();
            	activity.refreshHandler.sendEmptyMessage(0);
            	// The reset comes after currentIndex has taken its value, so the next result
            	// dialog starts with no pending item.
            	activity.pendingIndex = -1;
            }
    		break;
    	}
    	}
    }
}
