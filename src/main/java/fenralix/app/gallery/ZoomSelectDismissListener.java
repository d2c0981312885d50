/*
 * Completes a deferred selection from the zoom viewer's multi-select path. When the warning dialog
 * closes with confirmation, the item takes the slot (row, col) that ZoomViewerClickListener picked
 * when opening the dialog. The item is added to PhotoTagRegistry.selected, and that slot is marked
 * filled in the activity's selections grid.
 */
package fenralix.app.gallery;

import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

import app.dialog.ImageSelectEvent;

import android.content.DialogInterface;

import fenralix.app.photoprint.PhotoItem;

public final class ZoomSelectDismissListener implements DialogInterface.OnDismissListener {
    public final SelectionTag item;
    public final PhotoItem photo;
    public final PhotoGroupItem page;
    public final int row;
    public final int col;
    public final ZoomViewerClickListener owner;

    public ZoomSelectDismissListener(ZoomViewerClickListener owner, SelectionTag item, PhotoItem photo, PhotoGroupItem page, int row, int col) {
        this.owner = owner;
        this.item = item;
        this.photo = photo;
        this.page = page;
        this.row = row;
        this.col = col;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        final ImageSelectEvent dh = (ImageSelectEvent) dialog;
        final ImageZoomViewerActivity.ZoomFilpImageAdapter adapter = owner.adapter;
        if (dh.confirmed) {
            if (item.kind == 0)
                photo.selected = true;
            // The slot is not searched again here, so the tag takes the slot that was free when
            // the dialog opened.
            item.page = row;
            item.position = col;
            item.selected = true;
            PhotoTagRegistry.selected.add(item);
            adapter.activity.selections.get(item.page).set(item.position, true);
        }
        // Runs on cancel too, so the grid is redrawn whichever way the dialog closed.
        adapter.activity.imageAdapter.notifyDataSetChanged();
    }
}
