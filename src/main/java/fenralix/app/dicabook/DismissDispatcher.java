/*
 * Routes the dismissal of many different dialogs to screen-specific follow-up work. Each instance
 * is built with an integer kind and an owner object. When a dialog closes, onDismiss switches on
 * the kind, casts the dialog to the event type that kind expects so it can read the outcome
 * fields, and casts the owner to the activity, holder or task that should react. Most handlers
 * either navigate (start another activity, finish the current one and suppress the transition
 * animation) or update the shared selection list in PhotoTagRegistry.selected and then start a
 * follow-up task. Kind 21 shows a second dialog whose dismissal is handled by kind 20 on a new
 * dispatcher that wraps this one.
 */
package fenralix.app.dicabook;

import model.PhotoTagRegistry;
import model.PrintInfo;
import model.SelectionTag;

import db.DatabaseHelper;

import files.PathUtil;

import app.dialog.ButtonEvent;
import dialog.CartConfirmDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ImageSelectEvent;
import dialog.PageAddEvent;
import app.dialog.ResultEvent;

import task.GalleryTask;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.util.Iterator;

import fenralix.app.CartActivity;
import fenralix.app.calendar.ActivityTask;
import fenralix.app.dicabook.probook.PageManageHolder;
import fenralix.app.fourcut.ActivityHolder;
import fenralix.app.fourcut.FourCutSelectActivity;
import fenralix.app.instagrambook.DownloadDialog;
import fenralix.app.instagrambook.DownloadTask;
import fenralix.app.kidsgom.KidsActivityHolder;
import fenralix.app.kidsgom.KidsBookDesignSelectActivity;
import fenralix.app.photobook.DownloadEvent;
import fenralix.app.photoprint.id.SelectMainActivity;

// Dismiss listener shared by many dialogs; `kind` selects the handler and `target` holds its owner.
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    /**
     * Chooses the branch in onDismiss. Values 0 to 28 each have their own case. Any other value
     * falls through to the default branch, which treats the dialog as a ResultEvent and the target
     * as a KidsBookMakeProductActivity.
     */
    public final int kind;
    /**
     * Owner that the chosen branch acts on. Its runtime type must match what that kind casts it
     * to: an ActivityTask for kinds 4, 8, 11, 17, 18 and 23, a GalleryTask for kind 19, or another
     * DismissDispatcher for kind 20. Otherwise the cast throws ClassCastException when the dialog
     * is dismissed.
     */
    public final Object target;

    /**
     * Stores the owner and kind without checking them, so a mismatched pair only fails when the
     * dialog closes. Neither field changes afterwards, so one instance can serve any number of
     * dismissals.
     */
    public DismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads the closing dialog through a cast that depends on kind, so the dialog passed in must
     * be the matching event class (ConfirmDialog, PageAddEvent, ImageSelectEvent, ResultEvent,
     * ButtonEvent, CartConfirmDialog, DownloadEvent and so on). Each branch returns right after
     * its work, so exactly one handler runs per dismissal.
     */
    @Override
    public final void onDismiss(DialogInterface d) {
        // Copied once so every branch casts the same owner reference.
        final Object o = target;
        switch (kind) {
            case 0: {
                ConfirmDialog _d = (ConfirmDialog) d;
                // Only a confirmed dialog changes anything; a cancelled one leaves the list
                // untouched.
                if (_d.confirmed) {
                    ResultHandler rh = (ResultHandler) o;
                    MainDispatcher md = rh.main;
                    // Removes the main dispatcher's selected entry from its list; refresh then
                    // redraws from the shortened list.
                    md.list.items.remove(md.selected);
                    md.refresh();
                }
                return;
            }
            case 1: {
                MainDispatcher _this = (MainDispatcher) o;
                // The loader is stopped and the loading flag cleared before the result is applied,
                // so applyResult runs with loading already false.
                _this.loader.stop();
                _this.state.loading = false;
                fenralix.app.newphotobook.NewPhotoBookEvent e = (fenralix.app.newphotobook.NewPhotoBookEvent) d;
                _this.applyResult(e.result);
                return;
            }
            case 2: {
                PageAddEvent pe = (PageAddEvent) d;
                boolean setAlarm = pe.setAlarm;
                DicaBookPageManageActivity ma = ((ExecutorPool) o).manager;
                // Choosing the alarm option stores false under the page-add alarm key and always
                // redraws. Without that option, the view is redrawn only when a page was actually
                // added, so a plain cancel causes no update.
                if (setAlarm) {
                    SharedPreferences.Editor _editor = ma.prefs.edit();
                    _editor.putBoolean("dicabook_pageadd_alarm", false);
                    // commit writes synchronously, so the stored flag is already in place when
                    // updateView runs.
                    _editor.commit();
                    ma.updateView();
                } else if (pe.pageAdded) {
                    ma.updateView();
                }
                return;
            }
            case 3: {
                fenralix.app.photobook.PhotoBookEvent pe = (fenralix.app.photobook.PhotoBookEvent) d;
                int index = pe.position;
                // A negative position means nothing was picked, and the editor is left alone.
                if (index > -1) {
                    fenralix.app.dicabook.DicaBookPhotoEditActivity _this = (fenralix.app.dicabook.DicaBookPhotoEditActivity) o;
                    // Position 100 clears the editor's selection to -1, while the adapter still
                    // receives 100. For example, position 2 sets selectedIndex to 2 and selects
                    // item 2, but position 100 gives selectedIndex -1 and select(100).
                    if (index == 100) {
                        _this.editor.selectedIndex = -1;
                    } else {
                        _this.editor.selectedIndex = index;
                    }
                    _this.adapter.select(index);
                }
                return;
            }
            case 4: {
                ImageSelectEvent e = (ImageSelectEvent) d;
                boolean selected = e.confirmed;
                fenralix.app.dicabook.DicaBookSelectImageActivity _this = (fenralix.app.dicabook.DicaBookSelectImageActivity) ((ActivityTask) o).activity;
                // On confirmation, the photo is marked, tagged into the first free grid cell and
                // the cursor row is advanced. Whether confirmed or not, the loading counter drops
                // and task 6 starts.
                if (selected) {
                    e.photo.selected = true;
                    int tagRow = 0;
                    int tagCol = 0;
                    // first free cell of the grid
        outer0: {
                        // Scans rows top to bottom and cells left to right for the first false
                        // entry. With rows [true,true,true] and [true,false,false], it stops at
                        // row 1, cell 1. If every cell is true, the loop ends without a match and
                        // tagRow and tagCol stay 0.
                        for (int _row = 0; _row < _this.grid.size(); _row++) {
                            for (int _col = 0; _col < _this.grid.get(_row).size(); _col++) {
                                if (!_this.grid.get(_row).get(_col)) {
                                    tagRow = _row;
                                    tagCol = _col;
                                    break outer0;
                                }
                            }
                        }
                    }
                    SelectionTag tag = new SelectionTag();
                    tag.kind = 0;
                    tag.path = e.photo.path;
                    tag.selected = true;
                    tag.page = tagRow;
                    tag.position = tagCol;
                    // The tag records the grid coordinates it was placed at, so the shared
                    // registry and the grid stay in step; the grid cell is marked taken right
                    // after.
                    PhotoTagRegistry.selected.add(tag);
                    _this.grid.get(tagRow).set(tagCol, true);
                    boolean hasFreeSlot = false;
                    // Checks whether the row just filled still has an empty cell. In the example
                    // above, row 1 still has cell 2 free, so currentRow stays 1. Had the tag gone
                    // into cell 2, the row would be full and currentRow would move to 2.
                    for (int ci = 0; ci < _this.grid.get(tagRow).size(); ci++) {
                        if (!_this.grid.get(tagRow).get(ci)) {
                            hasFreeSlot = true;
                            break;
                        }
                    }
                    if (hasFreeSlot) {
                        _this.currentRow = tagRow;
                    } else {
                        _this.currentRow = tagRow + 1;
                    }
                    // keepOpen simply mirrors the dialog's flag for the activity to read later.
                    if (e.keepOpen) {
                        _this.keepOpen = true;
                    } else {
                        _this.keepOpen = false;
                    }
                }
                // Runs on both confirm and cancel, so every dismissal lowers the loading counter
                // by one.
                _this.loadingCount--;
                ActivityTask task = new ActivityTask(_this, 6);
                task.execute();
                return;
            }
            case 5: {
                ConfirmDialog _d = (ConfirmDialog) d;
                // Confirming abandons the current design. The design-select screen opens, this
                // activity closes without animation, its running task is cancelled and all shared
                // photo selections are discarded.
                if (_d.confirmed) {
                    fenralix.app.dicabook.probook.DicaBookDesignUpdateActivity a = (fenralix.app.dicabook.probook.DicaBookDesignUpdateActivity) o;
                    Intent i = new Intent(a, fenralix.app.dicabook.probook.DicaBookDesignSelectActivity.class);
                    a.startActivity(i);
                    a.finish();
                    a.overridePendingTransition(0, 0);
                    a.task.cancel(true);
                    // Clearing the registry means the next design starts with no selected photos.
                    PhotoTagRegistry.selected.clear();
                }
                return;
            }
            case 6: {
                ConfirmDialog _d = (ConfirmDialog) d;
                // Same exit path as kind 5, but from the make-product screen of the same book
                // type.
                if (_d.confirmed) {
                    fenralix.app.dicabook.probook.DicaBookMakeProductActivity a = (fenralix.app.dicabook.probook.DicaBookMakeProductActivity) o;
                    Intent i = new Intent(a, fenralix.app.dicabook.probook.DicaBookDesignSelectActivity.class);
                    a.startActivity(i);
                    a.finish();
                    a.overridePendingTransition(0, 0);
                    a.task.cancel(true);
                    PhotoTagRegistry.selected.clear();
                }
                return;
            }
            case 7: {
                PageAddEvent pe = (PageAddEvent) d;
                boolean setAlarm = pe.setAlarm;
                fenralix.app.dicabook.probook.DicaBookPageManageActivity ma = ((PageManageHolder) o).manager;
                // Same alarm and redraw rules as kind 2, applied to the probook page manager
                // reached through its holder.
                if (setAlarm) {
                    SharedPreferences.Editor _editor = ma.prefs.edit();
                    _editor.putBoolean("dicabook_pageadd_alarm", false);
                    _editor.commit();
                    ma.updateView();
                } else if (pe.pageAdded) {
                    ma.updateView();
                }
                return;
            }
            case 8: {
                ImageSelectEvent e = (ImageSelectEvent) d;
                boolean selected = e.confirmed;
                fenralix.app.dicabook.probook.DicaBookSelectImageActivity _this = (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) ((ActivityTask) o).activity;
                // Same placement logic as kind 4, for the probook image selector; the follow-up
                // task uses code 12.
                if (selected) {
                    e.photo.selected = true;
                    int tagRow = 0;
                    int tagCol = 0;
                    // first free cell of the grid
        outer0: {
                        // Finds the first false cell in row-major order; stays at row 0, cell 0 if
                        // the grid has no free cell.
                        for (int _row = 0; _row < _this.grid.size(); _row++) {
                            for (int _col = 0; _col < _this.grid.get(_row).size(); _col++) {
                                if (!_this.grid.get(_row).get(_col)) {
                                    tagRow = _row;
                                    tagCol = _col;
                                    break outer0;
                                }
                            }
                        }
                    }
                    SelectionTag tag = new SelectionTag();
                    tag.kind = 0;
                    tag.path = e.photo.path;
                    tag.selected = true;
                    tag.page = tagRow;
                    tag.position = tagCol;
                    PhotoTagRegistry.selected.add(tag);
                    _this.grid.get(tagRow).set(tagCol, true);
                    boolean hasFreeSlot = false;
                    // Decides whether the cursor row stays or moves down one row, as in kind 4.
                    for (int ci = 0; ci < _this.grid.get(tagRow).size(); ci++) {
                        if (!_this.grid.get(tagRow).get(ci)) {
                            hasFreeSlot = true;
                            break;
                        }
                    }
                    if (hasFreeSlot) {
                        _this.currentRow = tagRow;
                    } else {
                        _this.currentRow = tagRow + 1;
                    }
                    if (e.keepOpen) {
                        _this.keepOpen = true;
                    } else {
                        _this.keepOpen = false;
                    }
                }
                // Runs on both outcomes, before follow-up task 12 starts.
                _this.loadingCount--;
                ActivityTask task = new ActivityTask(_this, 12);
                task.execute();
                return;
            }
            case 9: {
                ConfirmDialog _d = (ConfirmDialog) d;
                // Like kind 5, but the design-select screen also receives the current product code
                // under the "Product" extra, so it opens for the same product.
                if (_d.confirmed) {
                    fenralix.app.dicabook.simplebook.DicaBookDesignUpdateActivity a = (fenralix.app.dicabook.simplebook.DicaBookDesignUpdateActivity) o;
                    Intent i = new Intent(a, fenralix.app.dicabook.simplebook.DicaBookDesignSelectActivity.class);
                    i.putExtra("Product", a.product.code);
                    a.startActivity(i);
                    a.finish();
                    a.overridePendingTransition(0, 0);
                    a.task.cancel(true);
                    PhotoTagRegistry.selected.clear();
                }
                return;
            }
            case 10: {
                ConfirmDialog _d = (ConfirmDialog) d;
                // Make-product variant of kind 9; it passes the product code the same way before
                // closing and clearing selections.
                if (_d.confirmed) {
                    fenralix.app.dicabook.simplebook.DicaBookMakeProductActivity a = (fenralix.app.dicabook.simplebook.DicaBookMakeProductActivity) o;
                    Intent i = new Intent(a, fenralix.app.dicabook.simplebook.DicaBookDesignSelectActivity.class);
                    i.putExtra("Product", a.product.code);
                    a.startActivity(i);
                    a.finish();
                    a.overridePendingTransition(0, 0);
                    a.task.cancel(true);
                    PhotoTagRegistry.selected.clear();
                }
                return;
            }
            case 11: {
                ImageSelectEvent e = (ImageSelectEvent) d;
                boolean selected = e.confirmed;
                fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity _this = (fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity) ((ActivityTask) o).activity;
                // Same placement logic as kind 4, for the simplebook image selector; the follow-up
                // task uses code 17.
                if (selected) {
                    e.photo.selected = true;
                    int tagRow = 0;
                    int tagCol = 0;
                    // first free cell of the grid
        outer0: {
                        // Row-major scan for the first free cell; no match leaves row 0, cell 0.
                        for (int _row = 0; _row < _this.grid.size(); _row++) {
                            for (int _col = 0; _col < _this.grid.get(_row).size(); _col++) {
                                if (!_this.grid.get(_row).get(_col)) {
                                    tagRow = _row;
                                    tagCol = _col;
                                    break outer0;
                                }
                            }
                        }
                    }
                    SelectionTag tag = new SelectionTag();
                    tag.kind = 0;
                    tag.path = e.photo.path;
                    tag.selected = true;
                    tag.page = tagRow;
                    tag.position = tagCol;
                    PhotoTagRegistry.selected.add(tag);
                    _this.grid.get(tagRow).set(tagCol, true);
                    boolean hasFreeSlot = false;
                    // Keeps the cursor on the same row if it still has room, otherwise moves it to
                    // the next row.
                    for (int ci = 0; ci < _this.grid.get(tagRow).size(); ci++) {
                        if (!_this.grid.get(tagRow).get(ci)) {
                            hasFreeSlot = true;
                            break;
                        }
                    }
                    if (hasFreeSlot) {
                        _this.currentRow = tagRow;
                    } else {
                        _this.currentRow = tagRow + 1;
                    }
                    if (e.keepOpen) {
                        _this.keepOpen = true;
                    } else {
                        _this.keepOpen = false;
                    }
                }
                // Runs on both outcomes, before follow-up task 17 starts.
                _this.loadingCount--;
                ActivityTask task = new ActivityTask(_this, 17);
                task.execute();
                return;
            }
            case 12: {
                fenralix.app.dicabook.simplebook.SimpleBookEvent e = (fenralix.app.dicabook.simplebook.SimpleBookEvent) d;
                // Only a changed value is applied; the page then redraws with the new selection.
                if (e.changed) {
                    int selection = e.value;
                    fenralix.app.dicabook.simplebook.SimpleBookPage page = (fenralix.app.dicabook.simplebook.SimpleBookPage) o;
                    page.selected = selection;
                    page.refresh();
                }
                return;
            }
            case 13: {
                ResultEvent r = (ResultEvent) d;
                // Kinds 13, 14 and 16 just close their screen when the result is ok and do nothing
                // otherwise.
                if (r.ok) {
                    fenralix.app.download.FrameMainActivity _this = (fenralix.app.download.FrameMainActivity) o;
                    _this.finish();
                }
                return;
            }
            case 14: {
                ResultEvent r = (ResultEvent) d;
                if (r.ok) {
                    fenralix.app.download.LayoutMainActivity _this = (fenralix.app.download.LayoutMainActivity) o;
                    _this.finish();
                }
                return;
            }
            case 15: {
                ResultEvent r = (ResultEvent) d;
                // On ok, hands the sticker and its position back to the caller as the activity
                // result, setting the result before the screen finishes.
                if (r.ok) {
                    fenralix.app.download.StickerDetailActivity _this = (fenralix.app.download.StickerDetailActivity) o;
                    Intent intent = new Intent();
                    intent.putExtra("STICKER", _this.sticker);
                    intent.putExtra("POS", _this.position);
                    _this.setResult(Activity.RESULT_OK, intent);
                    _this.finish();
                }
                return;
            }
            case 16: {
                ResultEvent r = (ResultEvent) d;
                if (r.ok) {
                    fenralix.app.download.StickerMainActivity _this = (fenralix.app.download.StickerMainActivity) o;
                    _this.finish();
                }
                return;
            }
            case 17: {
                ButtonEvent e = (ButtonEvent) d;
                int btn = e.which;
                fenralix.app.fourcut.FourCutPhotoSettingActivity _this = (fenralix.app.fourcut.FourCutPhotoSettingActivity) ((ActivityTask) o).activity;
                // Button 0 goes to the cart, button 1 reopens photo selection for a result, and
                // button 2 restarts from the four-cut selector. Any other value does nothing.
                switch (btn) {
                    case 0: {
                        Intent i = new Intent(_this, CartActivity.class);
                        _this.startActivity(i);
                        _this.finish();
                        _this.overridePendingTransition(0, 0);
                        break;
                    }
                    case 1: {
                        // Resets lastClick and clears shared selections before asking the selector
                        // for a replacement. The selector is told how many photos the current set
                        // holds and that this is a change. The answer returns with request code
                        // 12, and this activity stays open.
                        _this.lastClick = 0;
                        PhotoTagRegistry.selected.clear();
                        Intent i = new Intent(_this, SelectMainActivity.class);
                        i.putExtra("IMG_COUNT", _this.photoSet.photos.size());
                        i.putExtra("CHANGE_PHOTO", true);
                        PrintInfo pi = fenralix.app.fourcut.FourCutPhotoSettingActivity.info;
                        _this.startActivityForResult(i, 12);
                        break;
                    }
                    case 2: {
                        // Selections are cleared before returning to the selector, so it starts
                        // empty.
                        PhotoTagRegistry.selected.clear();
                        Intent i = new Intent(_this, FourCutSelectActivity.class);
                        _this.startActivity(i);
                        _this.finish();
                        break;
                    }
                }
                return;
            }
            case 18: {
                ImageSelectEvent e = (ImageSelectEvent) d;
                boolean selected = e.confirmed;
                fenralix.app.gallery.GalleryActivity _this = (fenralix.app.gallery.GalleryActivity) ((ActivityTask) o).activity;
                if (selected) {
                    fenralix.app.photoprint.PhotoItem photo = e.photo;
                    photo.selected = true;
                    // In multi-select mode, each confirmation also raises the photo's count, so
                    // the same photo picked twice has count 2.
                    if (_this.multiSelect) {
                        photo.count++;
                    }
                    SelectionTag tag = new SelectionTag();
                    // Unlike the book selectors, the tag takes the gallery's mode and its current
                    // page and position instead of scanning for a free cell. That cell in
                    // selections is then marked taken.
                    tag.kind = _this.mode;
                    tag.path = photo.path;
                    tag.selected = true;
                    tag.page = _this.currentPage();
                    tag.position = _this.currentPosition();
                    PhotoTagRegistry.selected.add(tag);
                    _this.selections.get(tag.page).set(tag.position, true);
                    if (e.keepOpen) {
                        _this.keepOpen = true;
                    } else {
                        _this.keepOpen = false;
                    }
                }
                // Runs on both outcomes, before follow-up task 25 starts.
                _this.loadingCount--;
                ActivityTask task = new ActivityTask(_this, 25);
                task.execute();
                return;
            }
            case 19: {
                ImageSelectEvent e = (ImageSelectEvent) d;
                fenralix.app.gallery.GalleryActivity _this = (fenralix.app.gallery.GalleryActivity) ((GalleryTask) o).gallery;
                // keepOpen is copied before the branch, so it is set even when the dialog was
                // cancelled.
                _this.keepOpen = e.keepOpen;
                if (e.confirmed) {
                    fenralix.app.photoprint.PhotoItem photo = e.photo;
                    photo.selected = true;
                    // Here the count rises on every confirmation, regardless of multi-select.
                    photo.count++;
                    SelectionTag tag = new SelectionTag();
                    tag.kind = _this.mode;
                    tag.path = photo.path;
                    tag.selected = true;
                    java.util.ArrayList<SelectionTag> tags = PhotoTagRegistry.selected;
                    tags.add(tag);
                    // selectedCount always equals the registry size after this case; on cancel it
                    // is simply re-read, so the displayed number stays in sync either way.
                    _this.selectedCount = tags.size();
                } else {
                    _this.selectedCount = PhotoTagRegistry.selected.size();
                }
                boolean selected = e.confirmed;
                // The task is told whether the photo was confirmed.
                GalleryTask task = new GalleryTask(_this, selected);
                task.execute();
                return;
            }
            case 20: {
                // The owner here is the kind 21 dispatcher, whose own target is the ActivityHolder
                // of the cover activity; kind 20 unwraps both layers to reach it.
                DismissDispatcher _this = (DismissDispatcher) o;
                // After the download dialog closes, the screen moves to the cart only when it was
                // opened from the cart; otherwise it stays where it is.
                if (((fenralix.app.instagrambook.InstagramBookCoverActivity) ((ActivityHolder) _this.target).activity).fromCart) {
                    fenralix.app.instagrambook.InstagramBookCoverActivity a = (fenralix.app.instagrambook.InstagramBookCoverActivity) ((ActivityHolder) _this.target).activity;
                    Intent intent = new Intent(a, CartActivity.class);
                    ((fenralix.app.instagrambook.InstagramBookCoverActivity) ((ActivityHolder) _this.target).activity).startActivity(intent);
                    ((fenralix.app.instagrambook.InstagramBookCoverActivity) ((ActivityHolder) _this.target).activity).finish();
                    ((fenralix.app.instagrambook.InstagramBookCoverActivity) ((ActivityHolder) _this.target).activity).overridePendingTransition(0, 0);
                }
                return;
            }
            case 21: {
                DownloadEvent event = (DownloadEvent) d;
                boolean accepted = event.accepted;
                fenralix.app.instagrambook.InstagramBookCoverActivity a = (fenralix.app.instagrambook.InstagramBookCoverActivity) ((ActivityHolder) o).activity;
                // Accepting shows a download dialog titled with the theme name and carrying the
                // theme and its id. Declining sends the user to the cart only when the screen came
                // from there.
                if (accepted) {
                    String text = a.theme.name + " 테마를 다운로드 합니다.";
                    int themeId = a.config.themeId;
                    fenralix.app.instagrambook.ThemeInfo themeInfo = a.theme;
                    DownloadDialog dlg = new DownloadDialog(a);
                    dlg.activity = a;
                    dlg.themeId = themeId;
                    dlg.theme = themeInfo;
                    dlg.title = text;
                    dlg.show();
                    // The new dispatcher wraps this one, so when the download dialog closes, kind
                    // 20 can still reach the cover activity through this dispatcher's target.
                    dlg.setOnDismissListener(new DismissDispatcher(this, 20));
                } else if (a.fromCart) {
                    Intent intent = new Intent(a, CartActivity.class);
                    a.startActivity(intent);
                    a.finish();
                    a.overridePendingTransition(0, 0);
                }
                return;
            }
            case 22: {
                ResultEvent e = (ResultEvent) d;
                // On ok, reopens the cover screen for the same book, marks that it came from the
                // curl view and passes the cart origin along before closing.
                if (e.ok) {
                    fenralix.app.instagrambook.InstagramBookCurlActivity a = (fenralix.app.instagrambook.InstagramBookCurlActivity) o;
                    Intent intent = new Intent(a, fenralix.app.instagrambook.InstagramBookCoverActivity.class);
                    intent.putExtra("instagrambook", a.bookId);
                    intent.putExtra("FromCurl", true);
                    intent.putExtra("FromCart", a.fromCart);
                    a.startActivity(intent);
                    a.finish();
                    a.overridePendingTransition(0, 0);
                }
                return;
            }
            case 23: {
                CartConfirmDialog r = (CartConfirmDialog) d;
                // A confirmed cart prompt moves to the cart and closes the curl screen.
                if (r.ok) {
                    fenralix.app.instagrambook.InstagramBookCurlActivity _this = (fenralix.app.instagrambook.InstagramBookCurlActivity) ((ActivityTask) o).activity;
                    Intent intent = new Intent(_this, CartActivity.class);
                    _this.startActivity(intent);
                    _this.finish();
                    _this.overridePendingTransition(0, 0);
                }
                return;
            }
            case 24: {
                ResultEvent r = (ResultEvent) d;
                if (r.ok) {
                    fenralix.app.instagrambook.InstagramBookMakeProcessActivity a = (fenralix.app.instagrambook.InstagramBookMakeProcessActivity) o;
                    // The running task is cancelled before the screen finishes.
                    a.task.cancel(true);
                    a.finish();
                }
                return;
            }
            case 25: {
                ResultEvent r = (ResultEvent) d;
                if (r.ok) {
                    fenralix.app.instagrambook.InstagramBookThemeDetailViewActivity a = (fenralix.app.instagrambook.InstagramBookThemeDetailViewActivity) o;
                    // On ok, removes the theme's stored row and resets the screen to its
                    // not-downloaded look.
                    DatabaseHelper dbHelper = new DatabaseHelper(a, "PUBLOGPHOTO_THEME", null, 2, 6);
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // The where clause is built by PathUtil.wrapWhere from the theme idx with the
                    // given prefix and suffix; no selection arguments are passed.
                    db.delete("INSTAGRAMBOOK_THEME_INFO", PathUtil.wrapWhere(a.theme.idx, "idx='", "'"), null);
                    // Closing the helper after the single delete releases the database connection.
                    dbHelper.close();
                    // The in-memory theme is updated to match the deletion, with progress reset to
                    // 0.
                    a.theme.status = 3;
                    a.theme.progress = 0;
                    // The same button is looked up twice, once for its text and once for its
                    // colour; the progress bar and an image button are then hidden.
                    Button btnView = (Button) a.findViewById(2131362207);
                    btnView.setText("다운로드");
                    Button btnView2 = (Button) a.findViewById(2131362207);
                    btnView2.setTextColor(Color.WHITE);
                    ProgressBar progress = (ProgressBar) a.findViewById(2131363576);
                    progress.setVisibility(View.GONE);
                    ImageButton inst = (ImageButton) a.findViewById(2131362234);
                    inst.setVisibility(View.GONE);
                }
                return;
            }
            case 26: {
                ResultEvent r = (ResultEvent) d;
                if (r.ok) {
                    fenralix.app.instagrambook.InstagramBookThemeMainActivity a = (fenralix.app.instagrambook.InstagramBookThemeMainActivity) o;
                    // Every download task not yet cancelled is cancelled before the screen
                    // finishes, so none keeps running for a closed screen.
                    Iterator<DownloadTask> it = a.tasks.iterator();
                    while (it.hasNext()) {
                        DownloadTask task = it.next();
                        if (!task.isCancelled()) {
                            task.cancel(true);
                        }
                    }
                    a.finish();
                }
                return;
            }
            case 27: {
                ConfirmDialog _d = (ConfirmDialog) d;
                if (_d.confirmed) {
                    fenralix.app.kidsgom.KidsBookEditActivity a = (fenralix.app.kidsgom.KidsBookEditActivity) o;
                    // A confirmed dialog leads to the cart if the editor was opened from there;
                    // otherwise it leads to design selection for the same product code.
                    if (a.fromCart) {
                        Intent i = new Intent(a, CartActivity.class);
                        a.startActivity(i);
                        a.finish();
                        a.overridePendingTransition(0, 0);
                    } else {
                        Intent i = new Intent(a, KidsBookDesignSelectActivity.class);
                        i.putExtra("Product", a.productInfo.code);
                        a.startActivity(i);
                        a.finish();
                        a.overridePendingTransition(0, 0);
                        // Shared selections are cleared only on the design-select path; the cart
                        // path keeps them.
                        PhotoTagRegistry.selected.clear();
                    }
                }
                return;
            }
            case 28: {
                CartConfirmDialog r = (CartConfirmDialog) d;
                if (r.ok) {
                    // The owner is a holder; the edit activity is taken from it.
                    fenralix.app.kidsgom.KidsBookEditActivity _this = (fenralix.app.kidsgom.KidsBookEditActivity) ((KidsActivityHolder) o).activity;
                    Intent intent = new Intent(_this, CartActivity.class);
                    _this.startActivity(intent);
                    _this.finish();
                    _this.overridePendingTransition(0, 0);
                }
                return;
            }
            // Catches every kind not listed above, including negative values.
            default: {
                ResultEvent r = (ResultEvent) d;
                if (r.ok) {
                    fenralix.app.kidsgom.KidsBookMakeProductActivity a = (fenralix.app.kidsgom.KidsBookMakeProductActivity) o;
                    // On ok, the running task is cancelled first, then design selection opens and
                    // this screen finishes. Unlike most branches, no transition override follows.
                    a.task.cancel(true);
                    Intent intent = new Intent(a, KidsBookDesignSelectActivity.class);
                    a.startActivity(intent);
                    a.finish();
                }
                return;
            }
        }
    }
}
