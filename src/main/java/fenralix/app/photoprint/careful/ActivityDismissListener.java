/*
 * Handles the dismissal of several dialogs, picking the action from the integer type given at
 * construction. The target holds whatever that type expects: a load task, a long-press listener,
 * an option-2 listener, or a photo-select activity reached directly or through a data-load task.
 * Each case casts the dismissed dialog to its concrete class and reads its confirmed flag, so
 * type, target and dialog must match or a ClassCastException follows. Confirmations update the
 * owning activity, open the next screen or schedule a refresh. The fallback case refreshes the
 * photo list whether or not the user confirmed.
 */
package fenralix.app.photoprint.careful;

import model.PhotoTagRegistry;
import model.PrintItem;
import model.SelectionTag;

import app.dialog.ConfirmDialog2;
import app.dialog.ImageSelectEvent;
import app.dialog.PhotoSelectResult;
import app.dialog.PrintItemDialog;

import android.content.DialogInterface;
import android.content.Intent;

import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoPrintBase;

import task.LoadTask;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Selects the branch in onDismiss; any value other than 0 to 3 falls into the default
     * photo-selection case.
     */
    public final int type;
    /**
     * Its class depends on type, and each case casts it before use.
     */
    public final Object target;

    public ActivityDismissListener(Object target, int dialog) {
        this.type = dialog;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        switch (this.type) {
            case 0: {
                ((LoadTask) ((PhotoPrintBase) ((LoadTask) this.target).activity).loadTask).cancel(true);
                break;
            }
            case 1: {
                ConfirmDialog2 dialogObj = (ConfirmDialog2) dialog;
                boolean confirmed = dialogObj.confirmed;
                LongPressTouchListener listener = (LongPressTouchListener) this.target;
                CarefulPrintOption1Activity activity = (CarefulPrintOption1Activity) listener.activity;
                if (confirmed) {
                    int count = dialogObj.quantity;
                    // Applies the entered quantity to the option-1 screen; a cancelled dialog
                    // leaves the count as it was.
                    CarefulPrintOption1Activity.confirmPrintCount(activity, count);
                }
                // Cleared on both outcomes, so the count button's next click is handled again
                // after the long-press listener set the flag when it opened this dialog.
                activity.ignoreNextClick = false;
                break;
            }

            case 2: {
                PrintItemDialog dialogObj = (PrintItemDialog) dialog;
                boolean confirmed = dialogObj.confirmed;
                Option2DialogListener listener = (Option2DialogListener) this.target;
                CarefulPrintOption2Activity activity = listener.activity;
                // Confirmed with save starts printing. Confirmed without save marks the flagged
                // item edited and refreshes. Cancel returns to option screen 1 at the same index.
                if (confirmed) {
                    boolean save = dialogObj.finished;
                    if (save) {
                        activity.proceedToOrder(activity.printInfo);
                    } else {
                        PrintItem item = activity.printInfo.items.get(activity.selectedIndex);
                        item.cropConfirmed = true;
                        activity.runOnUiThread(new RefreshRunnable(this, 5));
                    }
                } else {
                    Intent intent = new Intent(activity, CarefulPrintOption1Activity.class);
                    intent.putExtra("PRINT_INFO", activity.printInfo);
                    intent.putExtra("fromcart", activity.fromCart);
                    intent.putExtra("curIndex", activity.selectedIndex);
                    activity.startActivity(intent);
                    activity.finish();
                    // Passing 0 for both animations removes the transition between the two
                    // screens.
                    activity.overridePendingTransition(0, 0);
                }
                break;
            }
            case 3: {
                PhotoSelectResult resultObj = (PhotoSelectResult) dialog;
                boolean selected = resultObj.confirmed;
                if (selected) {
                    CarefulPrintPhotoSelectActivity activity = (CarefulPrintPhotoSelectActivity) this.target;
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    // finish only schedules the end of the activity, so reloadPhotos still runs on
                    // this instance.
                    activity.reloadPhotos();
                }
                break;
            }
            default: {
                ImageSelectEvent eventObj = (ImageSelectEvent) dialog;
                boolean selected = eventObj.confirmed;
                CarefulPrintPhotoSelectActivity activity = (CarefulPrintPhotoSelectActivity) ((DataLoadTask) this.target).activity;
                if (selected) {
                    PhotoItem photo = eventObj.photo;

                    photo.selected = true;
                    // Records the choice in the static PhotoTagRegistry.selected list, keyed by
                    // the current folder id and the photo's id and path.
                    SelectionTag tag = new SelectionTag();
                    tag.id = activity.folderId;
                    tag.itemIndex = photo.id;
                    tag.path = photo.path;
                    tag.selected = true;
                    PhotoTagRegistry.selected.add(tag);
                    // keepOpen from the event decides whether the activity stays in select-all
                    // mode.
                    if (eventObj.keepOpen) {
                        activity.selectAllMode = true;
                    } else {
                        activity.selectAllMode = false;
                    }
                }
                // Decremented on every dismissal, confirmed or not, before a DataLoadTask with
                // code 25 reloads the list.
                activity.pendingCount--;
                DataLoadTask refreshTask = new DataLoadTask(activity, 25);
                refreshTask.execute(new Void[0]);
                break;
            }
        }
    }
}
