/*
 * Central dismiss handler for the advanced print settings screen; the mode given at construction
 * says which dialog just closed and what follows. Modes 0 and 6 route a ConnectionResultDialog and
 * differ only in which listener takes the follow-up dialogs. Modes 1, 3 and 4 act on a
 * ConfirmDialog, mode 2 starts an AdvancedTask, mode 5 opens photo selection for a chosen size,
 * and any other mode handles a ChoiceDialog2. Follow-up dialogs get listeners that keep this
 * object as their owner, so they reach the same activity. Each mode casts the dialog to its own
 * type, so a mode paired with the wrong dialog throws ClassCastException.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.PrintItemDialog;
import app.dialog.ChoiceDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.ConfirmDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

public final class PrintSettingResultListener implements DialogInterface.OnDismissListener {
	
	@Override
	public final void onDismiss(final DialogInterface dialogInterface) {
		ChoiceDialog cd;
		boolean ret, ret2;
		PrintItemDialog dlg;
		switch (mode) {
			case 0:
				// In mode 0 the turned-off message and the item dialog both report to
				// PrintSettingDismissListener, with modes 0 and 1 respectively.
				ret = ((ConnectionResultDialog) dialogInterface).turnedOff;
				
				if (ret) {
					final MessageDialog md = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
					md.setOnDismissListener(new PrintSettingDismissListener(this, 0));
					md.show();
				} else if (((ConnectionResultDialog)dialogInterface).networkError) {
					// A network error ends the flow here with a long toast; the activity and
					// currentIndex stay unchanged.
					Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
				} else {
					ret2 = ((ConnectionResultDialog) dialogInterface).hasResult;
					if (ret2) {
						// The selection is stored before the action is read. Action 1 opens the
						// item dialog for that index, action 2 continues to the order, and any
						// other value does nothing more.
						activity.currentIndex = ((ConnectionResultDialog)dialogInterface).selectedIndex;
						final int ext = ((ConnectionResultDialog)dialogInterface).action;
						if(ext == 1) {
							dlg = new PrintItemDialog(activity, activity.printInfo.items.get(activity.currentIndex));
							dlg.setOnDismissListener(new PrintSettingDismissListener(this, 1));
							dlg.show();
						} else if( ext == 2) {
							/* advanced option page reload
							 */
							activity.proceedToOrder(activity.printInfo);
						}
					} else {
						/* advanced option page reload
						 */
						activity.proceedToOrder(activity.printInfo);
					}
				}
				break;
			case 1:
				if(((ConfirmDialog)dialogInterface).confirmed)
					activity.finish();
				break;
			case 2:
				// Starts AdvancedTask with code 0 however the dialog was closed, because this mode
				// reads nothing from it.
				AdvancedTask task = new AdvancedTask(activity, 0);
				task.execute();
				break;
			case 3:
				// Modes 3 and 4 behave the same: only a confirmed dialog triggers the back action,
				// so cancelling leaves the screen open.
				if(((ConfirmDialog)dialogInterface).confirmed)
					activity.onBackPressed();
				break;
			case 4:
				if(((ConfirmDialog)dialogInterface).confirmed)
					activity.onBackPressed();
				break;
			case 5:
				cd = (ChoiceDialog) dialogInterface;
				
				// A selectedSize of -1 ends the handler without opening anything.
				if (cd.selectedSize == -1)
					return;
				
				Intent i = new Intent(activity, AdvancedPrintPhotoSelectActivity.class);
				i.putExtra("PRINT_INFO", activity.printInfo);
				i.putExtra("PRINT_SIZE", cd.selectedSize);
				i.putExtra("fromcart", activity.fromCart);
				i.putExtra("addPhoto", true);
				
				// The activity is started for a result with request code 30, so the result comes
				// back to this activity, and the transition animation is suppressed.
				activity.startActivityForResult(i, 30);
				activity.overridePendingTransition(0, 0);
				break;
			case 6:
				ret = ((ConnectionResultDialog) dialogInterface).turnedOff;
				
				if (ret == true) {
					final MessageDialog md = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후 설정/SNS메뉴에서 다시 켤수 있습니다.");
					// The mode 6 chain matches mode 0, except that both follow-up dialogs report
					// to PrintSettingOptionListener.
					md.setOnDismissListener(new PrintSettingOptionListener(this, 0));
					md.show();
				} else if (((ConnectionResultDialog)dialogInterface).networkError) {
					Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();;
				} else {
					ret2 = ((ConnectionResultDialog) dialogInterface).hasResult;
					if (ret2) {
						activity.currentIndex = ((ConnectionResultDialog)dialogInterface).selectedIndex;
						final int ext = ((ConnectionResultDialog)dialogInterface).action;
						if(ext == 1) {
							dlg = new PrintItemDialog(activity, activity.printInfo.items.get(activity.currentIndex));
							dlg.setOnDismissListener(new PrintSettingOptionListener(this, 1));
							dlg.show();
						} else if( ext == 2) {
							/* advanced option page reload
							 */
							activity.proceedToOrder(activity.printInfo);
						}
					} else {
						/* advanced option page reload
						 */
						activity.proceedToOrder(activity.printInfo);
					}
				}
				break;
			default:
				// choiceAnswered is set before the choice is read, so it is true on every path out
				// of this mode.
				activity.printInfo.choiceAnswered = true;
				ret2 = ((ChoiceDialog2)dialogInterface).choseFirst;
				if(ret2) {
					// Choosing the first option opens a ConnectionResultDialog on the same print
					// info, handled by PrintSettingDialogListener mode 0. Otherwise a turned-off
					// answer shows the message handled by mode 1, and anything else goes straight
					// to the order.
					Dialog dialog = new ConnectionResultDialog(activity, activity.printInfo);
					dialog.setOnDismissListener(new PrintSettingDialogListener(this, 0));
					dialog.show();
				} else {
					ret = ((ChoiceDialog2) dialogInterface).turnedOff;
					if (ret) {
						final MessageDialog md = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
						md.setOnDismissListener(new PrintSettingDialogListener(this, 1));
						md.show();
					} else {
						activity.proceedToOrder(activity.printInfo);
					}
				}
				break;
		}
	}

	/**
	 * Chooses which dialog onDismiss expects and what follows; every value outside 0 to 6 takes
	 * the ChoiceDialog2 branch.
	 */
	public final int mode;
	public final AdvancedPrintSettingActivity activity;
	
	public PrintSettingResultListener(final AdvancedPrintSettingActivity aactivity, final int type) {
		super();
		activity = aactivity;
		mode = type;
	}

}
