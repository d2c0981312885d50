/*
 * Completes a deferred selection from the zoom viewer's single-select path. When the warning
 * dialog opened by ZoomViewerClickListener is dismissed with confirmation, the item is recorded in
 * the shared PhotoTagRegistry.selected list and the grid is redrawn.
 */
package fenralix.app.gallery;

import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

import app.dialog.ImageSelectEvent;

import android.content.DialogInterface;

import fenralix.app.photoprint.PhotoItem;

public final class ZoomDirectDismissListener implements DialogInterface.OnDismissListener {
    public final SelectionTag item;
    public final PhotoItem photo;
    public final PhotoGroupItem page;
    public final ZoomViewerClickListener owner;

    public ZoomDirectDismissListener(ZoomViewerClickListener owner, SelectionTag item, PhotoItem photo, PhotoGroupItem page) {
        this.owner = owner;
        this.item = item;
        this.photo = photo;
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        final ImageSelectEvent dh = (ImageSelectEvent) dialog;
        final ImageZoomViewerActivity.ZoomFilpImageAdapter adapter = owner.adapter;
        // On cancel nothing happens, not even a redraw. photo is only touched for kind 0 because
        // group items arrive here with a null photo.
        if (dh.confirmed) {
            if (item.kind == 0)
                photo.selected = true;
            item.selected = true;
            PhotoTagRegistry.selected.add(item);
            adapter.activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
