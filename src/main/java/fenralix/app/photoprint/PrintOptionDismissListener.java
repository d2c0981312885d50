/*
 * Reacts to the closing of each dialog that PrintOption2Activity opens, with mode choosing the
 * dialog type expected and how its result changes the activity. Results are read from public
 * fields of the closed dialog and written into the activity's fields, its printInfo or its items.
 * Each result then leads to a refresh call on the activity, a further dialog or proceedToOrder.
 * Follow-up dialogs get a PrintOptionNestedDismissListener, MainDispatcher or
 * PrintItemDismissListener that wraps this instance, so their handlers reach the same activity.
 * Each mode must be paired with the dialog class it casts to, or onDismiss throws
 * ClassCastException.
 */
package fenralix.app.photoprint;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.AppliedDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.CheckDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.ListOptionDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;

import util.FileUtil;

import photo.PrintItemHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Iterator;

import fenralix.app.R;

public final class PrintOptionDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Dialog kind per value: 0 a CheckDialog, 1 and 2 and 6 a ConfirmDialog, 3 and any unlisted
     * value a ConnectionResultDialog, 4 a ChoiceDialog2, and 5 a ListOptionDialog.
     */
    public final int mode;
    public final PrintOption2Activity activity;

    public PrintOptionDismissListener(PrintOption2Activity printOption2Activity, int mode) {
        this.mode = mode;
        this.activity = printOption2Activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PrintOption2Activity printOption2Activity = this.activity;
        switch (this.mode) {
            case 0:
                // Ticking the box turns the photoprint_taken_date preference off for later.
                // checkOptions runs in both cases.
                if (((CheckDialog) dialogInterface).checked) {
                    SharedPreferences.Editor edit = printOption2Activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("photoprint_taken_date", false);
                    edit.commit();
                }
                printOption2Activity.checkOptions();
                break;
            case 1:
                // This dialog only ever yields 1 or 0, while mode 2 treats a negative dateFlag as
                // "leave the date unchanged".
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    printOption2Activity.dateFlag = 1;
                } else {
                    printOption2Activity.dateFlag = 0;
                }
                printOption2Activity.updateDateOption();
                break;
            case 2:
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    // The activity fields hold pending choices, and negative values mean
                    // "unchanged". printType and copies are copied only when positive, so 0 counts
                    // as unset for them, but size, border and date count 0 as a real choice.
                    int type = printOption2Activity.printType;
                    if (type > 0) {
                        printOption2Activity.printInfo.printType = type;
                    }
                    PrintInfo printInfo = printOption2Activity.printInfo;
                    // Unlike the per-item loop, these four job-level values are copied without any
                    // sentinel check.
                    printInfo.copies = printOption2Activity.copies;
                    printInfo.paperType = printOption2Activity.paperType;
                    printInfo.correction = printOption2Activity.correction;
                    printInfo.sizeIndex = printOption2Activity.sizeIndex;
                    Iterator it = printInfo.items.iterator();
                    while (it.hasNext()) {
                        PrintItem printItem = (PrintItem) it.next();
                        int itemType = printOption2Activity.printType;
                        if (itemType > 0) {
                            printItem.printType = itemType;
                        }
                        int copies = printOption2Activity.copies;
                        if (copies > 0) {
                            printItem.copies = copies;
                        }
                        printItem.paperType = printOption2Activity.paperType;
                        printItem.correction = printOption2Activity.correction;
                        int size = printOption2Activity.sizeIndex;
                        // A size is applied only when the photo's pixel size supports it, and
                        // switching size clears cropConfirmed so the crop must be accepted again.
                        // Example: sizeIndex 2 on a photo that fails supportsSize keeps its old
                        // size and its confirmation.
                        if (size > -1 && PrintItemHelper.supportsSize(printItem.imageWidth, printItem.imageHeight, size)) {
                            printItem.cropConfirmed = false;
                            printItem.sizeIndex = printOption2Activity.sizeIndex;
                        }
                        int border = printOption2Activity.border;
                        if (border > -1) {
                            printItem.border = border;
                        }
                        if (printOption2Activity.dateFlag > -1) {
                            String takenDate = printItem.takenDate;
                            // Photos with a null or empty takenDate get showTakenDate 0, so the
                            // date option can't be turned on for them.
                            if (takenDate != null && !takenDate.equals("")) {
                                printItem.showTakenDate = printOption2Activity.dateFlag;
                            } else {
                                printItem.showTakenDate = 0;
                            }
                        }
                        // The crop box is rebuilt from the item's own sizeIndex whenever a type or
                        // size was chosen. In the example above, the unsupported photo still has
                        // its crop recomputed for its old size. A printType of 0 passes this check
                        // even though it was not applied above.
                        if (printOption2Activity.printType > -1 || printOption2Activity.sizeIndex > -1) {
                            printItem.cropWidth = FileUtil.getRatioWidth(printItem.sizeIndex);
                            printItem.cropHeight = FileUtil.getRatioHeight(printItem.sizeIndex);
                            PrintItemHelper.updateCrop(printItem);
                        }
                    }
                    // Shown only after confirmation; declining leaves printInfo and every item
                    // untouched.
                    new AppliedDialog(printOption2Activity, "선택하신 옵션이 사진 전체에 적용 되었습니다.", 1).show();
                    break;
                }
                break;
            case 3:
                ConnectionResultDialog connectionResultDialog = (ConnectionResultDialog) dialogInterface;
                // Turning the check off is not saved here. The message's nested listener in mode 0
                // clears the preference and orders once the message is closed.
                if (connectionResultDialog.turnedOff) {
                    MessageDialog messageDialog = new MessageDialog(printOption2Activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                    messageDialog.setOnDismissListener(new PrintOptionNestedDismissListener(this, 0));
                    messageDialog.show();
                } else if (connectionResultDialog.networkError) {
                    // A network error only shows the toast and keeps the user on this screen, with
                    // no order placed.
                    Toast.makeText(printOption2Activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (connectionResultDialog.hasResult) {
                    // selectedIndex becomes the current photo. Action 1 opens that photo for
                    // review, 2 orders, and any other action does nothing further.
                    printOption2Activity.currentIndex = connectionResultDialog.selectedIndex;
                    int action = connectionResultDialog.action;
                    if (action == 1) {
                        PrintItemDialog printItemDialog = new PrintItemDialog(printOption2Activity, (PrintItem) printOption2Activity.printInfo.items.get(printOption2Activity.currentIndex));
                        printItemDialog.setOnDismissListener(new PrintOptionNestedDismissListener(this, 1));
                        printItemDialog.show();
                    } else if (action == 2) {
                        printOption2Activity.proceedToOrder(printOption2Activity.printInfo);
                    }
                } else {
                    // With no result, no error and no opt-out there is nothing to review, so the
                    // order goes ahead.
                    printOption2Activity.proceedToOrder(printOption2Activity.printInfo);
                }
                break;
            case 4:
                PrintInfo printInfo2 = printOption2Activity.printInfo;
                // The choice is marked answered before branching, whichever option was taken.
                printInfo2.choiceAnswered = true;
                ChoiceDialog2 choiceDialog2 = (ChoiceDialog2) dialogInterface;
                if (choiceDialog2.choseFirst) {
                    ConnectionResultDialog connectionResultDialog2 = new ConnectionResultDialog(printOption2Activity, printOption2Activity.printInfo);
                    // Both follow-ups are routed through MainDispatcher: mode 0 for this result
                    // dialog and mode 1 for the message below.
                    connectionResultDialog2.setOnDismissListener(new MainDispatcher(this, 0));
                    connectionResultDialog2.show();
                    break;
                } else if (choiceDialog2.turnedOff) {
                    MessageDialog messageDialog2 = new MessageDialog(printOption2Activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                    messageDialog2.setOnDismissListener(new MainDispatcher(this, 1));
                    messageDialog2.show();
                    break;
                } else {
                    printOption2Activity.proceedToOrder(printInfo2);
                    break;
                }
            case 5:
                ListOptionDialog listOptionDialog = (ListOptionDialog) dialogInterface;
                int selected = listOptionDialog.selectedIndex;
                // sizeIndex takes the selection even when it is negative, which mode 2 then reads
                // as "no size chosen". The label is updated only for a real selection.
                printOption2Activity.sizeIndex = selected;
                if (selected >= 0) {
                    String option = listOptionDialog.options[selected];
                    String sizeName = FileUtil.getSizeName(selected);
                    ((TextView) printOption2Activity.findViewById(R.id.option_size_text)).setText(sizeName);
                    break;
                }
                break;
            case 6:
                // Declining resets the size choice to -1 before checkOptions runs again.
                if (!((ConfirmDialog) dialogInterface).confirmed) {
                    printOption2Activity.sizeIndex = -1;
                }
                printOption2Activity.checkOptions();
                break;
            default:
                ConnectionResultDialog connectionResultDialog3 = (ConnectionResultDialog) dialogInterface;
                // Unlike mode 3, the preference is cleared and the order placed at once, without
                // an explanatory message.
                if (connectionResultDialog3.turnedOff) {
                    SharedPreferences.Editor edit2 = printOption2Activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit();
                    edit2.putBoolean("photoprint_face_check", false);
                    edit2.commit();
                    printOption2Activity.proceedToOrder(printOption2Activity.printInfo);
                } else if (connectionResultDialog3.networkError) {
                    Toast.makeText(printOption2Activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (connectionResultDialog3.hasResult) {
                    printOption2Activity.currentIndex = connectionResultDialog3.selectedIndex;
                    int itemAction = connectionResultDialog3.action;
                    if (itemAction == 1) {
                        PrintItemDialog printItemDialog2 = new PrintItemDialog(printOption2Activity, (PrintItem) printOption2Activity.printInfo.items.get(printOption2Activity.currentIndex));
                        // Reviewing here goes to PrintItemDismissListener mode 5, rather than the
                        // nested listener that mode 3 uses.
                        printItemDialog2.setOnDismissListener(new PrintItemDismissListener(this, 5));
                        printItemDialog2.show();
                    } else if (itemAction == 2) {
                        printOption2Activity.proceedToOrder(printOption2Activity.printInfo);
                    }
                } else {
                    printOption2Activity.proceedToOrder(printOption2Activity.printInfo);
                }
                break;
        }
    }
}
