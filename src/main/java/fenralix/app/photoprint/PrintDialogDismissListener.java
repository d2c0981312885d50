/*
 * Routes the result of each dialog that PrintOption1Activity opens, chosen by mode. Modes 0 and 1
 * read a ConnectionResultDialog and differ only in the notice text and in which follow-up listener
 * they attach. Mode 2 reads a ChoiceDialog2 and can open a new ConnectionResultDialog whose result
 * goes to PrintDialogRetryListener. Any other mode applies a ConfirmDialog2 quantity. Each
 * follow-up listener keeps this object as owner to reach the activity, and several outcomes end in
 * proceedToOrder.
 */
package fenralix.app.photoprint;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog2;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * PrintOption1Activity 에서 띄운 다이얼로그들이 닫힐 때 처리하는 리스너.
 * mode 값으로 어떤 다이얼로그의 결과인지 구분한다.
 */
public final class PrintDialogDismissListener implements DialogInterface.OnDismissListener { 
    
	public final int mode;
	public final PrintOption1Activity activity;
	
	public PrintDialogDismissListener(PrintOption1Activity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}
	
    @Override
	public final void onDismiss(DialogInterface dialog) {
    	
    	switch(mode) {
    	
    	case 0:

    		ConnectionResultDialog resultDialog = (ConnectionResultDialog)dialog;
    		PrintOption1Activity activity = this.activity;
    		
            // turnedOff is checked before networkError. After the notice closes, its listener
            // disables photoprint_face_check and proceeds to the order.
            if (resultDialog.turnedOff) {
            	Dialog dialog2 = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후 설정/SNS메뉴에서 다시 켤수 있습니다.");
            	dialog2.setOnDismissListener(new FacePrefDismissListener(this, 0));
            	dialog2.show();
            } else if (resultDialog.networkError) {
            	// A network error only shows the toast; no order proceeds and no further dialog
            	// opens.
            	Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
            } else {
                // pendingIndex is stored first because the follow-up PrintItemDialog's listener
                // reads it. Action 1 opens that dialog, action 2 goes straight to the order, and
                // any other action value does nothing.
                if (resultDialog.hasResult) {
                	activity.pendingIndex = resultDialog.selectedIndex;
                	int i = resultDialog.action;
                	if (i == 1) {
                		Dialog dialog3 = new PrintItemDialog(activity, (PrintItem)activity.printInfo.items.get(activity.pendingIndex));
                		dialog3.setOnDismissListener(new FacePrefDismissListener(this, 1));
                		dialog3.show();
                    } else if (i == 2) {
                    	activity.proceedToOrder(activity.printInfo);
                    }
                } else {
                	activity.proceedToOrder(activity.printInfo);
                }
            }
    		break;
            
    	case 1:

    		// Same handling as mode 0, but follow-up dialogs report to FacePrefResultListener.
    		resultDialog = (ConnectionResultDialog)dialog;
    		activity = this.activity;
    		
            if (resultDialog.turnedOff) {
            	Dialog dialog2 = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
            	dialog2.setOnDismissListener(new FacePrefResultListener(this, 0));
            	dialog2.show();
            } else if (resultDialog.networkError) {
            	Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
            } else {
                if (resultDialog.hasResult) {
                	activity.pendingIndex = resultDialog.selectedIndex;
                	int i = resultDialog.action;
                	if (i == 1) {
                		Dialog dialog3 = new PrintItemDialog(activity, (PrintItem)activity.printInfo.items.get(activity.pendingIndex));
                		dialog3.setOnDismissListener(new FacePrefResultListener(this, 1));
                		dialog3.show();
                    } else if (i == 2) {
                    	activity.proceedToOrder(activity.printInfo);
                    }
                } else {
                	activity.proceedToOrder(activity.printInfo);
                }
            }
    		break;
    		
    	case 2:

    		activity = this.activity;    		
    		PrintInfo printinfo = activity.printInfo;
    		// choiceAnswered is set before the choice is read, so it is set whichever option was
    		// taken.
    		printinfo.choiceAnswered = true;
    		
    		ChoiceDialog2 dialogdialog = (ChoiceDialog2)dialog;
    		// choseFirst is tested before turnedOff, so it wins if both are set. The new
    		// ConnectionResultDialog's result is then handled by PrintDialogRetryListener mode 0.
    		if (dialogdialog.choseFirst) {
    			Dialog dialog4 = new ConnectionResultDialog(activity, activity.printInfo);
    			dialog4.setOnDismissListener(new PrintDialogRetryListener(this, 0));
    			dialog4.show();
            } else if (dialogdialog.turnedOff) {
            	Dialog dialog2 = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
            	dialog2.setOnDismissListener(new PrintDialogRetryListener(this, 1));
            	dialog2.show();
            } else {
                activity.proceedToOrder(activity.printInfo);
            }
    		break;

    	// Reached with mode 3 from TapCountTouchListener mode 0. Only a confirmed dialog changes
    	// anything, passing its quantity to confirmQuantityChange together with the activity.
    	default:

    		ConfirmDialog2 helpDialog = (ConfirmDialog2)dialog;
            if (helpDialog.confirmed)
            	PrintOption1Activity.confirmQuantityChange(this.activity, helpDialog.quantity);
    		break;
    	}
    }

}
