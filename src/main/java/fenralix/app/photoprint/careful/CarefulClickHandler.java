/*
 * Routes clicks from two screens, chosen by the kind given at construction. Kinds 0 and 1 switch
 * the photo select screen from its album list to the photo grid, filtered by the tapped album.
 * Kind 2 drops a selection tag and clears the photo's selected flag. Any other kind flips the
 * border setting of the current print item on the option screen. Each branch casts the host to the
 * screen class it expects, so host and kind must match or the cast fails at click time.
 */
package fenralix.app.photoprint.careful;

import model.PhotoGroup;
import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.PrintItem;
import model.SelectionTag;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import fenralix.app.BaseActivity;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.photoprint.PhotoAlbum;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;

public final class CarefulClickHandler implements View.OnClickListener {
    // 0, 1 = album picked, 2 = selected photo tag removed, otherwise = border toggled
    public final int kind;
    public final BaseActivity host;

    public CarefulClickHandler(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        boolean border = true;
        BaseActivity host = this.host;
        switch (this.kind) {
            case 0:
            case 1:
                {
                    // The clicked view's tag must hold a boxed Integer album index. A negative
                    // index means no album filter, as the branches below show.
                    int albumIndex = (Integer) view.getTag();
                    CarefulPrintPhotoSelectActivity activity = (CarefulPrintPhotoSelectActivity) host;
                    activity.albumIndex = albumIndex;
                    activity.albumPanel.setVisibility(View.GONE);
                    ((ImageView) activity.findViewById(2131362563)).setImageResource(2131231586);
                    activity.photoPanel.setVisibility(View.VISIBLE);
                    activity.findViewById(2131364274).setVisibility(View.VISIBLE);
                    activity.albumOverlay.setVisibility(View.GONE);
                    // Reads albumIndex again after the panels have switched. A value of 0 or more
                    // looks up the album; if the registry returns null, the method returns with
                    // the panels already switched but the list not rebuilt.
                    int selectedAlbum = activity.albumIndex;
                    if (selectedAlbum >= 0) {
                        activity.currentAlbum = PhotoRegistry.getAlbum(selectedAlbum);
                        PhotoAlbum currentAlbum = activity.currentAlbum;
                        if (currentAlbum == null) {
                            return;
                        }
                        activity.titleText.setText(currentAlbum.name);
                    } else {
                        activity.titleText.setText("\ubaa8\ub4e0 \uc0ac\uc9c4");
                    }
                    // Rebuilds photoIndexes as positions into PhotoRegistry.photos, not as copies
                    // of photos. For example, with albumIndex 3 and photos whose bucketId values
                    // are 3, 5, 3, the list becomes [0, 2]; with albumIndex -1 it becomes [0, 1,
                    // 2].
                    activity.photoIndexes.clear();
                    int size = PhotoRegistry.photos.size();
                    for (int i = 0; i < size; i++) {
                        PhotoItem photoItem = (PhotoItem) PhotoRegistry.photos.elementAt(i);
                        int albumFilter = activity.albumIndex;
                        if (albumFilter < 0) {
                            activity.photoIndexes.add(Integer.valueOf(i));
                        } else if (photoItem.bucketId == albumFilter) {
                            activity.photoIndexes.add(Integer.valueOf(i));
                        }
                    }
                    // Paging and scroll are reset before updateList so the adapter starts again
                    // from the first page of the new filtered list.
                    activity.endReached = false;
                    activity.pageIndex = 0;
                    activity.photoRecyclerView.scrollToPosition(0);
                    activity.updateList(activity.photoAdapter);
                    return;
                }
            case 2:
                {
                    // The tag carries kind and itemIndex, and it is removed from
                    // PhotoTagRegistry.selected before any photo state is changed.
                    SelectionTag tag = (SelectionTag) view.getTag();
                    // groupIndex 0 means tag.itemIndex points into PhotoRegistry. Other groups index
                    // into PhotoTagRegistry.groups.
                    PhotoTagRegistry.remove(PhotoTagRegistry.selected, tag);
                    int groupIndex = tag.kind;
                    CarefulPrintPhotoSelectActivity activity = (CarefulPrintPhotoSelectActivity) host;
                    if (groupIndex == 0) {
                        PhotoItem photoItem = PhotoRegistry.getPhoto(tag.itemIndex);
                        if (photoItem != null) {
                            photoItem.selected = false;
                        }
                        // The gallery entry is found in dateGroups by the photo's galleryIndex. An
                        // out-of-range index is logged and skipped, so the selection refresh below
                        // still runs.
                        if (photoItem != null) {
                            try {
                                activity.refreshDateGroup(((GalleryItem) activity.dateGroups.get(photoItem.galleryIndex)).imagePath);
                            } catch (IndexOutOfBoundsException e) {
                                Log.e("CPrintSelectActivity", "ERROR", e);
                            }
                        }
                    } else {
                        ((PhotoGroupItem) ((PhotoGroup) PhotoTagRegistry.groups.elementAt(groupIndex)).items.get(tag.itemIndex.intValue())).getClass();
                    }
                    int selectMode = CarefulPrintPhotoSelectActivity.selectMode;
                    // refreshSelection runs for both tag kinds, after the registries have been
                    // updated.
                    activity.refreshSelection();
                    return;
                }
            default:
                {
                    // Border is stored as 0 or 1: a value of 0 becomes 1, and any other value
                    // becomes 0. The local flag mirrors the new value for the crop view.
                    CarefulPrintOption1Activity activity = (CarefulPrintOption1Activity) host;
                    PrintItem printItem = activity.currentItem;
                    if (printItem.border == 0) {
                        printItem.border = 1;
                    } else {
                        printItem.border = 0;
                        border = false;
                    }
                    // The views are refreshed from the item first, then the crop view is given the
                    // same border state.
                    activity.updateViews();
                    activity.cropView.setBorder(border);
                    return;
                }
        }
    }
}
