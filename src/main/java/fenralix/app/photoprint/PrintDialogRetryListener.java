/*
 * Receives the dialogs opened by PrintDialogDismissListener mode 2. Mode 0 handles a
 * ConnectionResultDialog the way PrintDialogDismissListener does, except that follow-up dialogs
 * report to NestedResultListener. Any other mode, used after the notice message, turns
 * photoprint_face_check off and goes to the order. Both paths reach the activity through owner.
 */
package fenralix.app.photoprint;

import model.PrintItem;

import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

/** 
 * PrintDialogDismissListener 의 mode 2 에서 띄운 다이얼로그가 닫힐 때 처리하는 리스너.
 * mode 0 은 ConnectionResultDialog 결과를 처리하고, 그 외의 값은 photoprint_face_check 설정을 끈다.
 */
public final class PrintDialogRetryListener implements DialogInterface.OnDismissListener {
	
	public final int mode;
	public final PrintDialogDismissListener owner;
	
	public PrintDialogRetryListener(PrintDialogDismissListener owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}
	
    @Override
	public final void onDismiss(DialogInterface dialog) {    
    	
    	switch(mode) {
    	
    	case 0:
    		
    		ConnectionResultDialog resultDialog = (ConnectionResultDialog)dialog;
    		PrintOption1Activity activity = this.owner.activity;
    		
            // Checks run in order: turnedOff, then networkError, then the selection; a network
            // error ends with the toast alone.
            if(resultDialog.turnedOff) {
            	Dialog dialog2 = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
            	dialog2.setOnDismissListener(new NestedResultListener(this, 0));
            	dialog2.show();
            } else if(resultDialog.networkError) {
                Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
            } else {
                if(resultDialog.hasResult) {
                	// pendingIndex is stored before the PrintItemDialog opens because
                	// NestedResultListener reads it when that dialog closes. Action values other
                	// than 1 and 2 do nothing.
                	activity.pendingIndex = resultDialog.selectedIndex;
                    int k1 = resultDialog.action;
                    if(k1 == 1) {
                    	Dialog dialog3 = new PrintItemDialog(activity, (PrintItem)activity.printInfo.items.get(activity.pendingIndex));
                    	dialog3.setOnDismissListener(new NestedResultListener(this, 1));
                    	dialog3.show();
                    } else if(k1 == 2) {
                    	activity.proceedToOrder(activity.printInfo);
                    }
                } else {
                	activity.proceedToOrder(activity.printInfo);
                }
            }
    		break;
    		
    		
    	// Reached with mode 1 from PrintDialogDismissListener, once the notice dialog has closed.
    	default:
    		
    		PrintDialogDismissListener owner = this.owner;
    		
            // Editor 객체를 얻어옴.
            SharedPreferences pref = owner.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            
            editor.putBoolean("photoprint_face_check", false);
            editor.commit();
            
            // The activity variable declared in case 0 is in scope here but unassigned on this
            // path, so it must be assigned before use.
            activity = owner.activity;
            activity.proceedToOrder(activity.printInfo);
    		break;
    	}
    }
}
