/*
 * Finishes a selection after the dialog opened from a gallery item click is dismissed. The
 * listener must be a GalleryClickListener whose activity field is the screen matching mode. Each
 * branch casts both the dialog and that activity accordingly, so a mismatched pairing throws
 * ClassCastException. On confirmation the tag is added to the shared PhotoTagRegistry.selected
 * list, and the path of the clicked entry is passed to the screen's addPhoto. On cancel nothing
 * changes.
 */
package fenralix.app.gallery;

import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

import app.dialog.ConfirmDialog;
import app.dialog.ImageSelectEvent;

import android.content.DialogInterface;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import fenralix.app.photoprint.advanced.AdvancedPrintPhotoSelectActivity;
import fenralix.app.photoprint.careful.CarefulPrintPhotoSelectActivity;

public final class PhotoSelectDismissListener implements DialogInterface.OnDismissListener {
    public final OnItemClickListener listener;
    public final SelectionTag item;
    public final PhotoItem photo;
    public final PhotoGroupItem page;
    /**
     * Index of the clicked entry in the screen's items list, used to fetch the path passed to
     * addPhoto.
     */
    public final int position;
    public final int mode;

    public PhotoSelectDismissListener(OnItemClickListener listener, SelectionTag item, PhotoItem photo, PhotoGroupItem page, int position, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.item = item;
        this.photo = photo;
        this.page = page;
        this.position = position;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // mode tells which selection screen opened the dialog
        switch (mode) {
            case 0: {
                // The gallery screen sends a ConfirmDialog, while modes 1 to 3 expect an
                // ImageSelectEvent.
                ConfirmDialog dh = (ConfirmDialog)dialog;
                if (dh.confirmed) {
                    // Only this branch raises count, by one per confirmation: on the photo for
                    // kind 0, otherwise on the group item.
                    if (item.kind == 0) {
                        photo.selected = true;
                        photo.count += 1;
                    } else {
                        PhotoGroupItem pi = page;
                        pi.count += 1;
                    }
                    final GalleryActivity activity = (GalleryActivity) ((GalleryClickListener) listener).activity;
                    // The slot is read from the gallery's current page and position at dismissal
                    // time, not from when the dialog opened, and is then marked filled in
                    // selections.
                    item.page = activity.currentPage();
                    item.position = activity.currentPosition();
                    item.selected = true;
                    PhotoTagRegistry.selected.add(item);
                    activity.selections.get(item.page).set(item.position, true);
                    activity.addPhoto(activity.items.get(position).path);
                    // refresh redraws the gallery, whereas the other branches call complete after
                    // adding the photo.
                    activity.refresh();
                }
                break;
            }
            case 1: {
                // Modes 1 to 3 differ only in the activity class they cast to. Each adds the tag
                // without a slot or count and then calls complete.
                ImageSelectEvent dh = (ImageSelectEvent) dialog;
                if (dh.confirmed) {
                    if (item.kind == 0)
                        photo.selected = true;
                    item.selected = true;
                    PhotoTagRegistry.selected.add(item);
                    final PhotoSelectMainActivity activity = (PhotoSelectMainActivity) ((GalleryClickListener) listener).activity;
                    activity.addPhoto(activity.items.get(position).path);
                    activity.complete();

                }
                break;
            }
            case 2: {
                ImageSelectEvent dh = (ImageSelectEvent) dialog;
                if (dh.confirmed) {
                    if (item.kind == 0)
                        photo.selected = true;
                    item.selected = true;
                    PhotoTagRegistry.selected.add(item);
                    final AdvancedPrintPhotoSelectActivity activity = (AdvancedPrintPhotoSelectActivity) ((GalleryClickListener) listener).activity;
                    activity.addPhoto(activity.items.get(position).path);
                    activity.complete();
                }
                break;
            }

            case 3: {
                ImageSelectEvent dh = (ImageSelectEvent) dialog;
                if (dh.confirmed) {
                    if (item.kind == 0)
                        photo.selected = true;
                    item.selected = true;
                    PhotoTagRegistry.selected.add(item);
                    final CarefulPrintPhotoSelectActivity activity = (CarefulPrintPhotoSelectActivity) ((GalleryClickListener) listener).activity;
                    activity.addPhoto(activity.items.get(position).path);
                    activity.complete();
                }
                break;
            }

            // Any mode other than 0 to 3 is treated as the Airo screen, with a
            // ConfirmDialog.
            default: {
                final ConfirmDialog dh = (ConfirmDialog) dialog;
                if (dh.confirmed) {
                    if (item.kind == 0)
                        photo.selected = true;
                    item.selected = true;
                    PhotoTagRegistry.selected.add(item);

                    final AiroSelectImageActivity activity = (AiroSelectImageActivity) ((GalleryClickListener) listener).activity;
                    activity.addPhoto(activity.items.get(position).path);
                    activity.complete();
                }
                break;
            }
        }
    }
}
