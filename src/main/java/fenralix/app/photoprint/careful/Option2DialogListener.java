/*
 * Routes the dismissals of the dialogs shown by CarefulPrintOption2Activity, choosing the branch
 * by the id given at construction. Ids 0 and 1 update the taken-date setting and call back into
 * the activity. Id 2 copies the activity's pending option fields (copies, brightness, border,
 * trim, sizeIndex, colorOption, dateOption) into printInfo and each PrintItem. Id 5 records the
 * size picked in a SizeChoiceDialog. Ids 3, 4 and any other id drive the connection-result flow:
 * they open follow-up dialogs whose listeners hold this object and share the activity's
 * selectedIndex and printInfo, or they end in proceedToOrder.
 */
package fenralix.app.photoprint.careful;

import model.PrintItem;

import util.FileUtil;

import photo.PrintItemHelper;

import app.dialog.AppliedDialog;
import app.dialog.CheckDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.MessageDialog;
import app.dialog.PrintItemDialog;
import app.dialog.SizeChoiceDialog;

import fenralix.app.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

public final class Option2DialogListener implements DialogInterface.OnDismissListener {
    public final int listenerId;
    public final CarefulPrintOption2Activity activity;

    public Option2DialogListener(CarefulPrintOption2Activity activity, int index) {
        this.listenerId = index;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Declared once for the whole switch because both id 0 and the default branch write
        // preferences.
        SharedPreferences pref;
        switch (this.listenerId) {
            case 0: {
                Option2DialogListener option2DialogListener = this;
                CheckDialog checkDialog2 = (CheckDialog) dialogInterface;
                // A ticked box turns off photoprint_taken_date in the stored preferences.
                // onTakenDateChecked is called either way.
                if (checkDialog2.checked) {
                    pref = option2DialogListener.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                    pref.edit().putBoolean("photoprint_taken_date", false).apply();
                }
                option2DialogListener.activity.onTakenDateChecked();
                return;
            }
            case 1: {
                Option2DialogListener option2DialogListener = this;
                // This dialog always leaves dateOption at 1 (confirmed) or 0 (cancelled), never
                // -1, so a later id 2 apply will set the date flag on every photo.
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    option2DialogListener.activity.dateOption = 1;
                } else {
                    option2DialogListener.activity.dateOption = 0;
                }
                option2DialogListener.activity.onTakenDateChanged();
                return;
            }
            case 2: {
                // Applies the chosen options to every photo.
                if (((ConfirmDialog) dialogInterface).confirmed) {
                    // copies reaches printInfo only when positive, so 0 or -1 keeps the old count.
                    // Brightness, border, trim and sizeIndex are copied whatever their value.
                    if (this.activity.copies > 0) {
                        this.activity.printInfo.copies = this.activity.copies;
                    }
                    this.activity.printInfo.correction = this.activity.brightness;
                    this.activity.printInfo.border = this.activity.border;
                    this.activity.printInfo.printType = this.activity.trim;
                    this.activity.printInfo.sizeIndex = this.activity.sizeIndex;
                    // The cast assumes items is an ArrayList of PrintItem; any other list type
                    // throws ClassCastException here.
                    Iterator<PrintItem> iterator = ((ArrayList<PrintItem>) this.activity.printInfo.items).iterator();
                    while (iterator.hasNext()) {
                        boolean setSize;
                        PrintItem item = iterator.next();
                        if (this.activity.copies > 0) {
                            item.copies = this.activity.copies;
                        }
                        // Unlike printInfo.correction, a photo's correction changes only for a
                        // brightness above 0, so 0 leaves existing per-photo corrections in place.
                        if (this.activity.brightness > 0) {
                            item.correction = this.activity.brightness;
                        }
                        // border and printType are overwritten on every photo with no sentinel
                        // check.
                        item.border = this.activity.border;
                        item.printType = this.activity.trim;
                        setSize = false;
                        // A size is applied only where PrintItemHelper supports it at the photo's
                        // coordinates, and applying it also clears skipped. Unsupported photos
                        // keep their old size and skip state.
                        if (this.activity.sizeIndex > -1) {
                            setSize = PrintItemHelper.supportsSize(item.imageWidth, item.imageHeight, this.activity.sizeIndex);
                        }
                        // Resetting cropConfirmed means a photo given a new size no longer counts
                        // as crop-confirmed.
                        if (setSize) {
                            item.cropConfirmed = false;
                            item.sizeIndex = this.activity.sizeIndex;
                        }
                        // colorOption and dateOption both use -1 to mean leave the photo's value
                        // unchanged.
                        if (this.activity.colorOption > -1) {
                            item.paperType = this.activity.colorOption;
                        }
                        if (this.activity.dateOption > -1) {
                            // A photo whose takenDate is null or empty gets showTakenDate 0
                            // whatever the option, so a date is shown only where one exists.
                            if (item.takenDate == null || item.takenDate.isEmpty()) {
                                item.showTakenDate = 0;
                            } else {
                                item.showTakenDate = this.activity.dateOption;
                            }
                        }
                        // The crop is recomputed only when copies or sizeIndex is above -1. For
                        // example, with copies -1 and sizeIndex 2 it is still recomputed from
                        // item.sizeIndex. That value is 2 only if setSize was true; otherwise the
                        // photo's old size ratio is used.
                        if (this.activity.copies <= -1 && this.activity.sizeIndex <= -1) continue;
                        item.cropWidth = FileUtil.getRatioWidth(item.sizeIndex);
                        item.cropHeight = FileUtil.getRatioHeight(item.sizeIndex);
                        PrintItemHelper.updateCrop(item);
                    }
                    // The confirmation is shown once, after every photo is updated. A cancelled
                    // dialog falls through to the return below with nothing changed.
                    new AppliedDialog(this.activity, "선택하신 옵션이 사진 전체에 적용 되었습니다.", 1).show();
                    return;
                }
                return;
            }
            case 3: {
                Dialog dialog;
                Option2DialogListener option2DialogListener = this;
                ConnectionResultDialog fitItemDialog = (ConnectionResultDialog) dialogInterface;
                // The check order is the same as elsewhere in the flow: turnedOff, then
                // networkError, then hasResult, otherwise order.
                if (fitItemDialog.turnedOff) {
                    dialog = new MessageDialog(option2DialogListener.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                    dialog.setOnDismissListener(new Option2FaceCheckListener(option2DialogListener, 0));
                    dialog.show();
                } else if (fitItemDialog.networkError) {
                    Toast.makeText(option2DialogListener.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (fitItemDialog.hasResult) {
                    // Stored on the activity so Option2FaceCheckListener can find the same photo
                    // after the PrintItemDialog closes.
                    option2DialogListener.activity.selectedIndex = fitItemDialog.selectedIndex;
                    if (fitItemDialog.action == 1) {
                        dialog = new PrintItemDialog(option2DialogListener.activity, (PrintItem) option2DialogListener.activity.printInfo.items.get(option2DialogListener.activity.selectedIndex));
                        dialog.setOnDismissListener(new Option2FaceCheckListener(option2DialogListener, 1));
                        dialog.show();
                    } else if (fitItemDialog.action == 2) {
                        option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                    }
                } else {
                    option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                }
                return;
            }
            case 4: {
                Dialog dialog;
                Option2DialogListener option2DialogListener = this;
                // Set before the answer is read, so any outcome of the choice dialog marks it
                // answered.
                option2DialogListener.activity.printInfo.choiceAnswered = true;
                ChoiceDialog2 d2 = (ChoiceDialog2) dialogInterface;
                // choseFirst is checked first, so it wins over turnedOff when both are set.
                if (d2.choseFirst) {
                    dialog = new ConnectionResultDialog(option2DialogListener.activity, option2DialogListener.activity.printInfo);
                    dialog.setOnDismissListener(new CarefulOption2DismissListener(option2DialogListener, 0));
                    dialog.show();
                } else if (d2.turnedOff) {
                    dialog = new MessageDialog(option2DialogListener.activity, "메인 페이지에서 메뉴버튼을 누르신후\n설정/SNS메뉴에서 다시 켤수 있습니다.");
                    dialog.setOnDismissListener(new CarefulOption2DismissListener(option2DialogListener, 1));
                    dialog.show();
                } else {
                    option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                }
                return;
            }
            case 5: {
                Option2DialogListener option2DialogListener = this;
                int n = ((SizeChoiceDialog) dialogInterface).selectedSize;
                // The size is stored even when negative, in which case id 2 later skips the size
                // step. Only a size of 0 or more updates the on-screen label through
                // FileUtil.getSizeName.
                option2DialogListener.activity.sizeIndex = n;
                if (n >= 0) {
                    String string = FileUtil.getSizeName(n);
                    ((TextView) option2DialogListener.activity.findViewById(R.id.act_careful2_tv_size)).setText(string);
                    return;
                }
                return;
            }
            default: {
                Dialog dialog;
                Option2DialogListener option2DialogListener = this;
                ConnectionResultDialog fitItemDialog = (ConnectionResultDialog) dialogInterface;
                // Unlike id 3, a turned-off result here writes the preference and orders at once,
                // without a message dialog first.
                if (fitItemDialog.turnedOff) {
                    pref = option2DialogListener.activity.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
                    pref.edit().putBoolean("photoprint_face_check", false).apply();
                    option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                } else if (fitItemDialog.networkError) {
                    Toast.makeText(option2DialogListener.activity, "네트워크가 불안정합니다.\n잠시 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                } else if (fitItemDialog.hasResult) {
                    option2DialogListener.activity.selectedIndex = fitItemDialog.selectedIndex;
                    if (fitItemDialog.action == 1) {
                        dialog = new PrintItemDialog(option2DialogListener.activity, (PrintItem) option2DialogListener.activity.printInfo.items.get(option2DialogListener.activity.selectedIndex));
                        // In this branch the item dialog reports to ActivityDismissListener
                        // instead of Option2FaceCheckListener.
                        dialog.setOnDismissListener(new ActivityDismissListener(option2DialogListener, 2));
                        dialog.show();
                    } else if (fitItemDialog.action == 2) {
                        option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                    }
                } else {
                    option2DialogListener.activity.proceedToOrder(option2DialogListener.activity.printInfo);
                }
                return;
            }
        }
    }
}
