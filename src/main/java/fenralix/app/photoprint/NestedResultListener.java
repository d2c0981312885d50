/*
 * Handles the dialogs opened by PrintDialogRetryListener mode 0, one level deeper in the chain
 * that starts at PrintDialogDismissListener mode 2. It reaches PrintOption1Activity through
 * owner.owner, the retry listener's own PrintDialogDismissListener. Mode 0 switches off
 * photoprint_face_check and proceeds to the order. Other modes act on a PrintItemDialog: they mark
 * the pending item cropConfirmed, proceed, or move the view back to the pending item.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.PrintItemDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * PrintDialogRetryListener 의 mode 0 에서 띄운 다이얼로그가 닫힐 때 처리하는 리스너.
 * mode 0 은 photoprint_face_check 설정을 끄고, 그 외의 값은 PrintItemDialog 결과를 처리한다.
 */
public final class NestedResultListener implements DialogInterface.OnDismissListener {
    	
		public final int mode;
		public final PrintDialogRetryListener owner;
		
		public NestedResultListener(PrintDialogRetryListener owner, int mode) {
			this.mode = mode;
			this.owner = owner;
		}
		
        @Override
    	public final void onDismiss(DialogInterface dialog) {
    		
    		switch(mode) {
    		
    		case 0: {
    			
    			PrintDialogRetryListener retry = this.owner;
    			
                // Editor 객체를 얻어옴.
                SharedPreferences pref = retry.owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                
                editor.putBoolean("photoprint_face_check", false);
                // commit is synchronous and finishes before proceedToOrder is called.
                editor.commit();
                
                PrintOption1Activity activity = retry.owner.activity;
            	activity.proceedToOrder(activity.printInfo);
    			break;
    		}

    		// Any mode other than 0 casts the dismissed dialog to PrintItemDialog, so it must be
    		// attached to one.
    		default: {
        	    
    			// finished prints everything. Otherwise only the pending item is marked checked
    			// and refreshed with PrintItemUpdateRunnable mode 2.
    			PrintItemDialog itemDialog = (PrintItemDialog)dialog;
                if (itemDialog.confirmed) {
                	PrintDialogDismissListener dismiss = this.owner.owner;
                	if (itemDialog.finished) {
                		PrintOption1Activity activity = dismiss.activity;
                    	activity.proceedToOrder(activity.printInfo);
                    } else {
                    	PrintOption1Activity activity = dismiss.activity;
                    	PrintItem printitem = (PrintItem)activity.printInfo.items.get(activity.pendingIndex);
                        printitem.cropConfirmed = true;
                        // The runnable receives this listener and mode 2, and runOnUiThread places
                        // its work on the main thread.
                        dismiss.activity.runOnUiThread(new PrintItemUpdateRunnable(this, 2));
                    }
                } else {
                	PrintOption1Activity activity = this.owner.owner.activity;
                	activity.currentIndex = activity.pendingIndex;
                	activity.currentItem = (PrintItem)activity.printInfo.items.get(activity.currentIndex);
                	activity.refreshViews();
                	activity.refreshHandler.sendEmptyMessage(0);
                	// pendingIndex is cleared last, after currentIndex and currentItem have been
                	// read from it.
                	activity.pendingIndex = -1;
                }
    			break;
    		}
    		}
    	}
}
