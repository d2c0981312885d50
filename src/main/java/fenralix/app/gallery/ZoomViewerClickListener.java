/*
 * Toggles the image shown on a tapped zoom viewer page in the shared PhotoTagRegistry.selected
 * list. A tap on an image already selected removes it. Otherwise the image's format, dimensions
 * and size are checked: it is added at once, or a failed check shows an ImageSelectEvent dialog
 * whose dismiss listener adds it on confirmation. The activity's mode picks plain photos or one
 * tag group, and its selections grid tracks which slots are filled. Any index out of range
 * anywhere in the click is caught and ends it silently.
 */
package fenralix.app.gallery;

import model.PhotoGroupItem;
import model.PhotoTagRegistry;
import model.SelectionTag;

import app.dialog.ImageSelectEvent;

import util.ActivityUtil;
import util.DateOptions;
import util.FileUtil;

import android.view.View;

import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.PhotoRegistry;

public final class ZoomViewerClickListener implements View.OnClickListener {
    public final ImageZoomViewerActivity.ZoomFilpImageAdapter adapter;

    public ZoomViewerClickListener(ImageZoomViewerActivity.ZoomFilpImageAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        try {
            // The view's tag holds the page number, and indexes maps it into the photo or group
            // list, so a view without an Integer tag throws here.
            final int no = (Integer) v.getTag();
            final SelectionTag item = new SelectionTag();

            PhotoItem photo = null;
            PhotoGroupItem page = null;
            // Mode 0 means plain photos. Any other mode is both the tag kind and the index into
            // PhotoTagRegistry.groups, so exactly one of photo and page is non-null from here on.
            item.kind = adapter.activity.mode;
            if (adapter.activity.mode == 0) {
                photo = PhotoRegistry.photos.elementAt(adapter.activity.indexes.get(no));
                item.itemIndex = photo.id;
            } else {
                page = PhotoTagRegistry.groups.elementAt(adapter.activity.mode).items.elementAt(adapter.activity.indexes.get(no));
                item.itemIndex = page.id;
            }
            // A match means this tap deselects. The stored tag is removed rather than the fresh
            // one, since only it carries the page and position of its slot.
            int i = PhotoTagRegistry.indexOf(PhotoTagRegistry.selected, item);
            if (i >= 0) {
                final SelectionTag temp = PhotoTagRegistry.selected.get(i);
                PhotoTagRegistry.remove(PhotoTagRegistry.selected, temp);
                if (temp.kind == 0)
                    photo.selected = false;
                if (adapter.activity.multiSelect) {
                    // A slot row beyond the current grid is skipped, so removing such a tag only
                    // drops it from the list.
                    if (temp.page < adapter.activity.selections.size())
                        adapter.activity.selections.get(temp.page).set(temp.position, false);
                }
            } else {
                int width = 0, height = 0, rotation = 0;
                String extension = null, suffix = null, path = null;
                long size = 0;
                // A photo whose width or height is still 0 has not been measured, so its info and
                // file size are loaded before any check reads them.
                if (photo != null && (0 == photo.width || 0 == photo.height)) {
                    photo.loadInfo();
                    photo.size = FileUtil.getFileSize(photo.path);
                }
                // The swap for 90 or 270 degrees happens only when the stored width exceeds the
                // height. For example, 4000x3000 with rotation 90 becomes 3000x4000, while
                // 3000x4000 with rotation 90 stays unchanged.
                rotation = (photo != null) ? ActivityUtil.getRotation(photo.path) : 0;
                width = (photo != null) ? photo.width : width;
                height = (photo != null) ? photo.height : height;
                if (90 == rotation || 270 == rotation) {
                    if (photo.width > photo.height) {
                        final int t = width;
                        width = height;
                        height = t;
                    }
                }
                if (0 == item.kind) {
                    extension = photo.extension;
                    path = photo.path;
                    size = photo.size;
                } else {
                    // Group items use their own stored size, replacing the values above, which
                    // stayed 0 because photo is null.
                    width = page.width;
                    height = page.height;
                    extension = page.extension;
                    suffix = DateOptions.PREFIXES[item.kind] + page.suffix;
                    path = page.path;
                    // Starts loading the group item's thumbnail under a name made by appending to
                    // the kind's prefix and the item's suffix. The click does not wait for it.
                    new ThumbnailLoadTask(adapter.activity, page.thumbId, suffix + "_.jpg", 24).execute();
                    // group items carry no file size; taken as exactly at the limit
                    size = 30 * 1024 * 1024;
                }
                // A negative side forces an extension outside the accepted list, so such an image
                // always fails the first check with reason PNG.
                if (width < 0 || height < 0) {
                    extension = "UNKNOWN";
                }
                // maxCount 0 means no limit. With maxCount 4 and 4 already selected, a fifth tap
                // only shows a message built from that count and returns without a redraw.
                if (0 != adapter.activity.maxCount && PhotoTagRegistry.selected.size() == adapter.activity.maxCount) {
                    adapter.activity.showMessage(adapter.activity.maxCount + "장의 사진을 선택해 주십시오.");
                    return;
                }

                if (adapter.activity.multiSelect) {
                    int row = 0, col = 0;
                    boolean done = false;
                    // first slot that has no photo yet, or the first slot if all are filled
                    for (int r = 0; r < adapter.activity.selections.size(); r++) {
                        for (int c = 0; c < adapter.activity.selections.get(r).size(); c++) {
                            if (!adapter.activity.selections.get(r).get(c)) {
                                row = r;
                                col = c;
                                done = true;
                                break;
                            }
                        }
                        if (done)
                            break;
                    }
                    // The minimum size comes from the chosen slot, so each slot can demand its own
                    // resolution. An empty selections grid leaves row and col at 0, and a missing
                    // entry in sizes is caught below.
                    int minWidth = adapter.activity.sizes.get(row).get(col).width;
                    int minHeight = adapter.activity.sizes.get(row).get(col).height;
                    // The dialog is set up before the checks, so a failing check only adds its
                    // path and reason and shows it. row and col travel to the dismiss listener, so
                    // a confirmation fills this same slot.
                    final ImageSelectEvent dialog = new ImageSelectEvent(adapter.activity);
                    dialog.fromGroup = (item.kind == 0) ? false : true;
                    dialog.minWidth = minWidth;
                    dialog.minHeight = minHeight;
                    dialog.width = width;
                    dialog.height = height;
                    dialog.themeId = adapter.activity.themeId;
                    dialog.setOnDismissListener(new ZoomSelectDismissListener(this, item, photo, page, row, col));
                    // Only the first failure is reported, in this order: extension, then either
                    // side above 13000, then size over 30 MiB (31457280 bytes), then below the
                    // slot minimum. Each failure returns after show().
                    if (!(extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("jpeg") ||
                            extension.toLowerCase().equals("png") || extension.toLowerCase().equals("heic") || extension.toLowerCase().equals("heif"))) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("PNG");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }

                    if (width > 13000 || height > 13000) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("HIGH");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }

                    if (size > 30 * 1024 * 1024) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("SIZE");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }

                    if (width < minWidth || height < minHeight) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("LOW");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }
                    // All checks passed, so the item is added and its slot filled with no dialog.
                    if (item.kind == 0)
                        photo.selected = true;
                    item.page = row;
                    item.position = col;
                    item.selected = false;
                    PhotoTagRegistry.selected.add(item);
                    adapter.activity.selections.get(row).set(col, true);
                } else {
                    // Without slots, the image is turned so width is the shorter side. For
                    // example, 4000x3000 is checked as 3000x4000 against the activity-wide
                    // minimums.
                    if (width > height) {
                        final int t = width;
                        width = height;
                        height = t;
                    }
                    final ImageSelectEvent dialog = new ImageSelectEvent(adapter.activity);
                    dialog.fromGroup = (item.kind == 0) ? false : true;
                    dialog.minWidth = adapter.activity.minWidth;
                    dialog.minHeight = adapter.activity.minHeight;
                    dialog.width = width;
                    dialog.height = height;
                    dialog.themeId = adapter.activity.themeId;
                    // Same four checks in the same order, but a confirmed warning adds the tag
                    // without a slot.
                    dialog.setOnDismissListener(new ZoomDirectDismissListener(this, item, photo, page));
                    if (!(extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("jpeg") ||
                            extension.toLowerCase().equals("png") || extension.toLowerCase().equals("heic") || extension.toLowerCase().equals("heif"))) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("PNG");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }

                    if (width > 13000 || height > 13000) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("HIGH");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }

                    if (size > 30 * 1024 * 1024) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("SIZE");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }

                    if (width < adapter.activity.minWidth || height < adapter.activity.minHeight) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("LOW");
                        dialog.showReasons = true;
                        dialog.show();
                        return;
                    }
                    if (item.kind == 0) {
                        photo.selected = true;
                    }
                    PhotoTagRegistry.selected.add(item);
                }
                // Reached only after a direct addition. With a one-image limit, the screen closes
                // as soon as the image is chosen.
                if (adapter.activity.maxCount == 1 && PhotoTagRegistry.selected.size() == 1) {
                    adapter.activity.onBackPressed();
                    return;
                }
            }
            // Redraws after a removal or direct addition. Early returns skip this and leave any
            // redraw to the dismiss listener.
            adapter.activity.imageAdapter.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException ex) {
            return;
        }
    }
}
