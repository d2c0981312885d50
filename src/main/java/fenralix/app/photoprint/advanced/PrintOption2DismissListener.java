/*
 * Handles dialog dismissals on the second print-option screen, choosing by mode. Mode 1 sets
 * colorMode from a confirm and mode 0 may disable the taken-date preference. Mode 2 copies the
 * chosen options onto printInfo and every item, and mode 5 stores the picked frame size and shows
 * its name. Mode 3, mode 4 and the fallback read connection or choice results as the first screen
 * does. Their follow-ups go to PrintOption2NestedListener, PrintOption2ResultListener and
 * AdvancedDismissHandler mode 2.
 */
package fenralix.app.photoprint.advanced;

import app.dialog.AppliedDialog;
import app.dialog.ChoiceDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.CheckDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;
import model.PrintItem;

import photo.PrintItemHelper;
import fenralix.app.R;
import util.FileUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

public final class PrintOption2DismissListener implements DialogInterface.OnDismissListener {

	public final AdvancedPrintOption2Activity activity;
	public final int mode;
	
	public PrintOption2DismissListener(AdvancedPrintOption2Activity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (mode == 1) {
			ConfirmDialog d = (ConfirmDialog) dialog;
			
			// colorMode becomes 1 on confirm and 0 otherwise. Mode 2 later copies it into
			// showTakenDate for items that have a taken date.
			if (d.confirmed)
				activity.colorMode = 1;
			else
				activity.colorMode = 0;
			
			activity.applyColorSetting();
			return;
		}
		
		if (mode == 0) {
			CheckDialog d = (CheckDialog) dialog;
			
			// A checked box stores photoprint_taken_date as false, and applyTakenDate runs in both
			// cases.
			if (d.checked) {
				SharedPreferences pref = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("photoprint_taken_date", false);
				editor.apply();
			}
			
			activity.applyTakenDate();
			return;
		}
		
		if (mode == 2) {
			ConfirmDialog d = (ConfirmDialog) dialog;

			// A value at or below its floor leaves the target untouched: 0 for copies and
			// paperWidth, -1 for frameIndex, filterIndex and colorMode. marginTop and marginLeft
			// are always copied, and printInfo.sizeIndex takes frameIndex even when it is -1.
			if (d.confirmed) {
				if (activity.copies > 0)
					activity.printInfo.copies = activity.copies;
				
				if (activity.paperWidth > 0)
					activity.printInfo.printType = activity.paperWidth;
				activity.printInfo.paperType = activity.marginTop;
				activity.printInfo.correction = activity.marginLeft;
				activity.printInfo.sizeIndex = activity.frameIndex;

				for (PrintItem item : activity.printInfo.items) {
					if (activity.copies > 0)
						item.copies = activity.copies;
					
					if (activity.paperWidth > 0)
						item.printType = activity.paperWidth;
					
					item.paperType = activity.marginTop;
					item.correction = activity.marginLeft;
					
					// A size is applied only where supportsSize accepts the item's image size,
					// and those items also lose their cropConfirmed flag.
					if (activity.frameIndex > -1 && PrintItemHelper.supportsSize(item.imageWidth, item.imageHeight, activity.frameIndex)) {
						item.cropConfirmed = false;
						item.sizeIndex = activity.frameIndex;
					}
					
					if (activity.filterIndex > -1)
						item.border = activity.filterIndex;
					
					// Items with a null or empty takenDate always get showTakenDate 0.
					if (activity.colorMode > -1) {
						if (item.takenDate == null || item.takenDate.isEmpty())
							item.showTakenDate = 0;
						else
							item.showTakenDate = activity.colorMode;
					}
					
					// The pixel size follows item.sizeIndex, which keeps its old value when the
					// chosen frame was rejected. A copies value of 0 also passes this test.
					if (activity.copies > -1 || activity.frameIndex > -1) {
						// For example, with copies 2 and frameIndex -1, the crop is still
						// recomputed from the item's existing sizeIndex.
						item.cropWidth = FileUtil.getRatioWidth(item.sizeIndex);
						item.cropHeight = FileUtil.getRatioHeight(item.sizeIndex);
						
						PrintItemHelper.updateCrop(item);
					}
				}
				
				// The notice appears only after the loop has updated every item.
				AppliedDialog applied = new AppliedDialog(activity, "선택하신 옵션이 사진 전체에 적용 되었습니다.", 1);
				applied.show();
			}
			return;
		}
		
		if (mode == 3) {
			ConnectionResultDialog d = (ConnectionResultDialog) dialog;
			
			if (d.turnedOff) {
				MessageDialog message = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
				message.setOnDismissListener(new PrintOption2NestedListener(this, 0));
				message.show();
			} else if (d.networkError) {
				Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
			} else if (d.hasResult) {
				// Mode 3 stores the pick straight into currentIndex, where the first screen uses a
				// separate selectedIndex.
				activity.currentIndex = d.selectedIndex;
				
				if (d.action == 1) {
					PrintItemDialog set = new PrintItemDialog(activity, activity.printInfo.items.get(activity.currentIndex));
					set.setOnDismissListener(new PrintOption2NestedListener(this, 1));
					set.show();
				} else if (d.action == 2) {
					activity.proceedToOrder(activity.printInfo);
				}
			} else {
				activity.proceedToOrder(activity.printInfo);
			}
			
			return;
		}
		
		if (mode == 4) {
			// Set before the dialog is read, so any outcome counts as answered.
			activity.printInfo.choiceAnswered = true;

			ChoiceDialog2 d = (ChoiceDialog2) dialog;
			
			if (d.choseFirst) {
				ConnectionResultDialog r = new ConnectionResultDialog(activity, activity.printInfo);
				r.setOnDismissListener(new PrintOption2ResultListener(this, 0));
				r.show();
			} else if (d.turnedOff) {
				MessageDialog message = new MessageDialog(activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
				message.setOnDismissListener(new PrintOption2ResultListener(this, 1));
				message.show();
			} else {
				activity.proceedToOrder(activity.printInfo);
			}
			return;
		}
		
		if (mode == 5) {
			ChoiceDialog d = (ChoiceDialog) dialog;
			
			// frameIndex takes the raw selection even when it is negative. The label only updates
			// for 0 or above, so a negative pick leaves the old text showing.
			activity.frameIndex = d.selectedSize;
			
			if (activity.frameIndex >= 0) {
				String label = FileUtil.getSizeName(activity.frameIndex);
				TextView t = (TextView) activity.findViewById(R.id.frameText);
				t.setText(label);
			}
			
			return;
		}
		
		// The fallback differs from mode 3 when turned off: it disables photoprint_face_check and
		// orders at once instead of showing a message first.
		ConnectionResultDialog d = (ConnectionResultDialog) dialog;
		
		if (d.turnedOff) {
			SharedPreferences pref = activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("photoprint_face_check", false);
			editor.apply();
			
			activity.proceedToOrder(activity.printInfo);
		} else if (d.networkError) {
			Toast.makeText(activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
		} else if (d.hasResult) {
			activity.currentIndex = d.selectedIndex;
			
			if (d.action == 1) {
				PrintItemDialog set = new PrintItemDialog(activity, activity.printInfo.items.get(activity.currentIndex));
				set.setOnDismissListener(new AdvancedDismissHandler(this, 2));
				set.show();
			} else if (d.action == 2) {
				activity.proceedToOrder(activity.printInfo);
			}
		} else {
			activity.proceedToOrder(activity.printInfo);
		}
	}

}
