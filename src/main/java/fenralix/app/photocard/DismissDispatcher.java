package fenralix.app.photocard;

import model.PhotoTagRegistry;
import model.SelectionTag;

import app.dialog.OptionSelectEvent;
import app.dialog.ConfirmDialog;
import app.dialog.StickerLoadEvent;
import app.dialog.ImageSelectEvent;
import app.dialog.TransparentOptionEvent;
import app.dialog.DetailEvent;
import app.dialog.ImagePreviewDialog;
import app.dialog.MaterialOptionEvent;
import app.dialog.ButtonEvent;
import app.dialog.ResultEvent;
import app.dialog.SearchEvent;

import util.ActivityUtil;
import util.DateOptions;
import util.FileUtil;

import db.DatabaseHelper;
import files.PathUtil;
import holder.AluminumHolder;
import listener.ActivityHolder;
import listener.ItemDismissListener;
import net.UrlUtil;
import pricing.PriceFormatter;
import transfer.Downloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.TextFormatter;
import fenralix.app.airophotobook.AiroPortraitEditActivity;
import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.aluminum.AluminumEditActivity;
import fenralix.app.aluminum.AluminumFrameOptionActivity;
import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.dicabook.FrameItem;
import fenralix.app.download.DownloadState;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.newcalendar.StickerRestoreState;
import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photobook.PhotoBookEvent;
import fenralix.app.photoframe.DetailViewActivity;
import fenralix.app.photoframe.PhotoFrameEvent;
import fenralix.app.photoframe.PhotoFrameMainActivity;
import fenralix.app.photoframe.PhotoFrameSelectActivity;
import fenralix.app.photoprint.PhotoItem;
import fenralix.app.photoprint.id.ImageActivity;
import fenralix.app.photoprint.id.PhotoSettingActivity;
import fenralix.app.photoprint.id.ProductIDSelectActivity;
import fenralix.app.photoprint.id.SelectLoadTask;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.photoprint.partition.ProductPartitionSelectActivity;
import fenralix.app.photoprint.polaroid.ProductPolaroidSelectActivity;
import fenralix.app.photoprint.square.ProductSquareSelectActivity;
import fenralix.app.photoprint.wallet.ProductWalletSelectActivity;
import fenralix.app.sticker.StickerDesignSelectActivity;
import fenralix.app.sticker.StickerEditActivity;
import fenralix.app.sticker.StickerFragment;
import fenralix.app.sticker.StickerIcon;
import fenralix.app.sticker.StickerItem;
import fenralix.app.sticker.StickerPhotoEditActivity;
import fenralix.app.sticker.StickerSelectImageActivity;
import fenralix.app.sticker.smattok.SmarttokDesignSelectActivity;
import fenralix.app.sticker.tincase.StickerTincaseDesignSelectActivity;
import fenralix.app.transparentphotocard.CardEditActivity;
import fenralix.app.transparentphotocard.CardMakeProductActivity;
import fenralix.app.transparentphotocard.TransparentPhotoCardOptionActivity;
import fenralix.app.tumbler.TumblerEditActivity;
import fenralix.app.xbanner.XbannerEditActivity;
import fenralix.app.xbanner.XbannerOptionSelectActivity;

/**
 * Both fields are final and set only in the constructor, so an instance runs the same branch
 * against the same target every time its dialog is dismissed.
 */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
   /**
    * Selects the switch branch in onDismiss: 0 to 28 each have their own case, and any other value
    * runs the default branch, which expects a SelectLoadTask wrapping an
    * AluminumSelectImageActivity.
    */
   public final int type;
   /**
    * Depending on type, either the activity or fragment itself, or a wrapper (DetailEvent,
    * DataLoadTask, SelectLoadTask, ActivityHolder, AluminumHolder, StickerRestoreState) whose
    * field holds the activity the branch works on.
    */
   public final Object target;

   /**
    * The target comes first and the type second, the reverse of the field order.
    */
   public DismissDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Reads the user's answer from fields on the dismissed dialog, so this listener must be
    * attached to a dialog of the exact class its type expects; d is cast without any instanceof
    * check.
    */
   @Override
   public final void onDismiss(DialogInterface d) {
      Object target = this.target;

      switch (this.type) {
         // Material option picker: values 0, 1 and 2 each get their own icon and label, and every
         // other value, including a negative one, falls through to the last pair. For example,
         // selected 3 shows icon_prism.
         case 0: {
            int selected = ((MaterialOptionEvent) d).selected;
            PhotocardOptionActivity options = (PhotocardOptionActivity) target;
            // The index is stored before the icon and label change so that refresh, called last,
            // works with the new choice.
            options.selectedIndex = selected;
            if (selected == 0) {
               options.iconView.setImageResource(R.drawable.icon_nogross);
               options.labelView.setText("무광");
            } else if (selected == 1) {
               options.iconView.setImageResource(R.drawable.icon_gloss);
               options.labelView.setText("유광");
            } else if (selected == 2) {
               options.iconView.setImageResource(R.drawable.sticker_modify_portrait_popup_icon_3);
               options.labelView.setText("스파클");
            } else {
               options.iconView.setImageResource(R.drawable.icon_prism);
               options.labelView.setText("프리즘");
            }

            options.refresh();
            return;
         }
         // Leaves the detail view only when the dialog reports success and no download is in
         // progress; otherwise nothing changes and the user stays on the detail screen.
         case 1:
            if (((PhotoFrameEvent) d).success) {
               if (!DownloadState.isDownloading) {
                  DetailViewActivity detailViewActivity = (DetailViewActivity) ((DetailEvent) target).holder;
                  Intent intent = new Intent(detailViewActivity, PhotoFrameMainActivity.class);
                  detailViewActivity.startActivity(intent);
                  detailViewActivity.finish();
                  // Passing 0 for both animations makes the switch to the new screen happen
                  // without a transition animation; the same call follows finish in the other
                  // navigation branches.
                  detailViewActivity.overridePendingTransition(0, 0);
               }
            }

            return;
         // Three-button result: which 0 opens the cart and finishes, 1 reopens
         // PhotoFrameMainActivity in change-photo mode for a result while this activity stays
         // alive, 2 opens the main screen and finishes, and any other value does nothing.
         case 2: {
            int selected = ((ButtonEvent) d).which;
            PhotoFrameSelectActivity selectActivity = (PhotoFrameSelectActivity) ((DataLoadTask) target).activity;
            if (selected != 0) {
               if (selected != 1) {
                  if (selected == 2) {
                     Intent intent = new Intent(selectActivity, PhotoFrameMainActivity.class);
                     selectActivity.startActivity(intent);
                     selectActivity.finish();
                     selectActivity.overridePendingTransition(0, 0);
                  }
               } else {
                  selectActivity.photoChangeTime = 0L;
                  Intent intent = new Intent(selectActivity, PhotoFrameMainActivity.class);
                  intent.putExtra("ChangePhoto", true);
                  // The result for request code 12 comes back to selectActivity's
                  // onActivityResult, so the activity must not be finished on this path.
                  selectActivity.startActivityForResult(intent, 12);
               }
            } else {
               Intent intent = new Intent(selectActivity, CartActivity.class);
               selectActivity.startActivity(intent);
               selectActivity.finish();
               selectActivity.overridePendingTransition(0, 0);
            }

            return;
         }
         // Refreshes the image view only when the preview dialog closed with loaded still false;
         // when it is true, nothing is updated.
         case 3: {
            ImagePreviewDialog dialog = (ImagePreviewDialog) d;
            if (dialog != null) {
               if (!dialog.loaded) {
                  ImageActivity imageActivity = (ImageActivity) target;
                  imageActivity.updateView();
               }
            }

            return;
         }
         // Same three-way choice as the photo frame case, for the ID photo settings screen, with
         // the shared selection list cleared on the paths that leave the current photos behind.
         case 4: {
            int selected = ((ButtonEvent) d).which;
            PhotoSettingActivity photoSettingActivity =
                    (PhotoSettingActivity) ((DataLoadTask) target).activity;
            if (selected != 0) {
               if (selected != 1) {
                  if (selected == 2) {
                     Intent intent = new Intent(photoSettingActivity, ProductIDSelectActivity.class);
                     photoSettingActivity.startActivity(intent);
                     photoSettingActivity.finish();
                     // Cleared after finish is requested, so the product list opens with an empty
                     // selection.
                     PhotoTagRegistry.selected.clear();
                  }
               } else {
                  photoSettingActivity.photoChangeTime = 0L;
                  // The registry is emptied before SelectMainActivity starts, so the new selection
                  // begins with no tags; the extras pass the current image count, a minimum size
                  // of 200 by 300 and product type 0.
                  PhotoTagRegistry.selected.clear();
                  Intent intent = new Intent(photoSettingActivity, SelectMainActivity.class);
                  intent.putExtra("IMG_COUNT", photoSettingActivity.imageCount);
                  intent.putExtra("CHANGE_PHOTO", true);
                  intent.putExtra("MIN_WIDTH", 200);
                  intent.putExtra("MIN_HEIGHT", 300);
                  intent.putExtra("TYPE_PRODUCT", 0);
                  photoSettingActivity.startActivityForResult(intent, 12);
               }
            } else {
               Intent intent = new Intent(photoSettingActivity, CartActivity.class);
               photoSettingActivity.startActivity(intent);
               photoSettingActivity.finish();
               photoSettingActivity.overridePendingTransition(0, 0);
            }

            return;
         }
         // Steps through images one at a time: each dismissal of a preview that did not finish
         // loading records the current image, moves to the next index and opens the next preview,
         // until either the images or the allowed count run out.
         case 5: {
            ImagePreviewDialog dialog = (ImagePreviewDialog) d;
            if (!dialog.loaded) {
                SelectMainActivity selectMain = (SelectMainActivity) target;
                // resolveIndex turns the running counter into an index into images, so the counter
                // and the list position need not match.
                int index = selectMain.resolveIndex(selectMain.currentIndex);
                GalleryItem item = (GalleryItem) selectMain.images.get(index);
                selectMain.addPath(item.imagePath);
                selectMain.currentIndex++;
                // The dialog's finished flag is copied here, but if the loop stops below it is
                // forced back to false.
                if (dialog.finished) {
                    selectMain.finished = true;
                } else {
                    selectMain.finished = false;
                }

                // Continues only while both limits hold. For example, with total 4, once
                // currentIndex reaches 4 the else branch runs even if the registry is still below
                // maxCount.
                if (selectMain.currentIndex < selectMain.total &&
                        PhotoTagRegistry.selected.size() < selectMain.maxCount) {
                    selectMain.loadImage(selectMain.currentIndex);
                } else {
                    // Cleared before finishLoading and updateUi so the screen is rebuilt with
                    // finished false, whatever the last dialog reported.
                    selectMain.finished = false;
                    selectMain.finishLoading();
                    selectMain.updateUi();
                }
            }

            return;
         }
         // Image select on the ID photo screen: a confirmed pick marks the photo selected and
         // appends a tag with the album id and path to the shared registry; keepOpen decides the
         // finished flag.
         case 6: {
            ImageSelectEvent event = (ImageSelectEvent) d;
            boolean b = event.confirmed;
            SelectMainActivity selectMain = (SelectMainActivity) ((DataLoadTask) target).activity;
            if (b) {
               PhotoItem item = event.photo;
               item.selected = true;
               SelectionTag selectionTag = new SelectionTag();
               selectionTag.id = selectMain.albumId;
               selectionTag.path = item.path;
               selectionTag.selected = true;
               PhotoTagRegistry.selected.add(selectionTag);
               if (event.keepOpen) {
                  selectMain.finished = true;
               } else {
                  selectMain.finished = false;
               }
            }

            // Runs on both confirm and cancel, so every closed select dialog lowers pendingCount
            // by one and starts a new DataLoadTask with 29, whatever the user chose.
            --selectMain.pendingCount;
            (new DataLoadTask(selectMain, 29)).execute(new Void[0]);
            return;
         }
         // Same stepping loop as the ID photo selection case, for the duplication screen, using
         // its own currentIndex, total and maxCount.
         case 7: {
            ImagePreviewDialog dialog = (ImagePreviewDialog) d;
            if (!dialog.loaded) {
                SelectMainDuplicationActivity selectMain = (SelectMainDuplicationActivity) target;
                int index = selectMain.resolveIndex(selectMain.currentIndex);
                GalleryItem item = (GalleryItem) selectMain.images.get(index);
                selectMain.addPath(item.imagePath);
                selectMain.currentIndex++;
                if (dialog.finished) {
                    selectMain.finished = true;
                } else {
                    selectMain.finished = false;
                }

                // Stops once the counter reaches total or the registry holds maxCount tags; the
                // registry is the shared list, so tags left from earlier screens count toward the
                // limit.
                if (selectMain.currentIndex < selectMain.total &&
                        PhotoTagRegistry.selected.size() < selectMain.maxCount) {
                    selectMain.loadImage(selectMain.currentIndex);
                } else {
                    selectMain.finished = false;
                    selectMain.finishLoading();
                    selectMain.updateUi();
                }
            }

            return;
         }
         // Like the ID photo select case, but the photo may be picked more than once and each tag
         // also records its position in the shared list.
         case 8: {
            ImageSelectEvent event2 = (ImageSelectEvent) d;
            boolean b2 = event2.confirmed;
            SelectMainDuplicationActivity selectMain = (SelectMainDuplicationActivity) ((SelectLoadTask) target).activity;
            if (b2) {
               PhotoItem item = event2.photo;
               item.selected = true;
               // count counts repeated picks of the same photo. position is the registry
               // size before the add, so tags are numbered 0, 1, 2 in the order added. With two
               // tags already present, the new tag gets position 2.
               item.count++;
               SelectionTag selectionTag = new SelectionTag();
               ArrayList items = PhotoTagRegistry.selected;
               selectionTag.position = items.size();
               selectionTag.id = selectMain.albumId;
               selectionTag.path = event2.photo.path;
               selectionTag.selected = true;
               items.add(selectionTag);
               if (event2.keepOpen) {
                  selectMain.finished = true;
               } else {
                  selectMain.finished = false;
               }
            }

            // Runs whether or not the pick was confirmed, followed by a new SelectLoadTask with 0.
            --selectMain.pendingCount;
            (new SelectLoadTask(selectMain, 0)).execute(new Void[0]);
            return;
         }
         // Partition variant of the three-button result: 0 goes to the cart, 1 restarts selection
         // with TYPE_PRODUCT 4, 2 returns to the product list; finish is skipped when the activity
         // is already destroyed.
         case 9: {
            int selected = ((ButtonEvent) d).which;
            fenralix.app.photoprint.partition.PhotoSettingActivity photoSettingActivity =
                    (fenralix.app.photoprint.partition.PhotoSettingActivity) ((SelectLoadTask) target).activity;
            if (selected != 0) {
               if (selected != 1) {
                  if (selected == 2) {
                     PhotoTagRegistry.selected.clear();
                     // The registry is cleared before the product list starts, unlike the ID photo
                     // case, where it is cleared after finish.
                     Intent intent = new Intent(photoSettingActivity, ProductPartitionSelectActivity.class);
                     photoSettingActivity.startActivity(intent);
                     if (!photoSettingActivity.isDestroyed()) {
                        photoSettingActivity.finish();
                     }
                  }
               } else {
                  photoSettingActivity.photoChangeTime = 0L;
                  PhotoTagRegistry.selected.clear();
                  Intent intent = new Intent(photoSettingActivity, SelectMainActivity.class);
                  // IMG_COUNT is the number of items in the current photo list, so the new
                  // selection screen is asked for as many photos as are placed now.
                  intent.putExtra("IMG_COUNT", photoSettingActivity.photos.items.size());
                  intent.putExtra("CHANGE_PHOTO", true);
                  intent.putExtra("TYPE_PRODUCT", 4);
                  photoSettingActivity.startActivityForResult(intent, 12);
               }
            } else {
               Intent intent = new Intent(photoSettingActivity, CartActivity.class);
               photoSettingActivity.startActivity(intent);
               if (!photoSettingActivity.isDestroyed()) {
                  photoSettingActivity.finish();
               }

               // This still runs when the activity was already destroyed and finish was skipped.
               photoSettingActivity.overridePendingTransition(0, 0);
            }

            return;
         }
         // Polaroid variant of the same three-button result; selection restarts with TYPE_PRODUCT
         // 2 and finish is called without a destroyed check.
         case 10: {
            int selected = ((ButtonEvent) d).which;
            fenralix.app.photoprint.polaroid.PhotoSettingActivity photoSettingActivity =
                    (fenralix.app.photoprint.polaroid.PhotoSettingActivity) ((SelectLoadTask) target).activity;
            if (selected != 0) {
               if (selected != 1) {
                  if (selected == 2) {
                     PhotoTagRegistry.selected.clear();
                     Intent intent = new Intent(photoSettingActivity, ProductPolaroidSelectActivity.class);
                     photoSettingActivity.startActivity(intent);
                     photoSettingActivity.finish();
                  }
               } else {
                  photoSettingActivity.photoChangeTime = 0L;
                  PhotoTagRegistry.selected.clear();
                  Intent intent = new Intent(photoSettingActivity, SelectMainActivity.class);
                  intent.putExtra("IMG_COUNT", photoSettingActivity.photos.items.size());
                  intent.putExtra("CHANGE_PHOTO", true);
                  intent.putExtra("TYPE_PRODUCT", 2);
                  photoSettingActivity.startActivityForResult(intent, 12);
               }
            } else {
               Intent intent = new Intent(photoSettingActivity, CartActivity.class);
               photoSettingActivity.startActivity(intent);
               photoSettingActivity.finish();
               photoSettingActivity.overridePendingTransition(0, 0);
            }

            return;
         }
         // Square variant of the same three-button result; selection restarts with TYPE_PRODUCT 3.
         case 11: {
            int selected = ((ButtonEvent) d).which;
            fenralix.app.photoprint.square.PhotoSettingActivity photoSettingActivity =
                    (fenralix.app.photoprint.square.PhotoSettingActivity) ((SelectLoadTask) target).activity;
            if (selected != 0) {
               if (selected != 1) {
                  if (selected == 2) {
                     PhotoTagRegistry.selected.clear();
                     Intent intent = new Intent(photoSettingActivity, ProductSquareSelectActivity.class);
                     photoSettingActivity.startActivity(intent);
                     photoSettingActivity.finish();
                  }
               } else {
                  photoSettingActivity.photoChangeTime = 0L;
                  PhotoTagRegistry.selected.clear();
                  Intent intent = new Intent(photoSettingActivity, SelectMainActivity.class);
                  intent.putExtra("IMG_COUNT", photoSettingActivity.photos.items.size());
                  intent.putExtra("CHANGE_PHOTO", true);
                  intent.putExtra("TYPE_PRODUCT", 3);
                  photoSettingActivity.startActivityForResult(intent, 12);
               }
            } else {
               Intent intent = new Intent(photoSettingActivity, CartActivity.class);
               photoSettingActivity.startActivity(intent);
               photoSettingActivity.finish();
               photoSettingActivity.overridePendingTransition(0, 0);
            }

            return;
         }
         // Wallet variant of the same three-button result; selection restarts with TYPE_PRODUCT 1.
         case 12: {
            int selected = ((ButtonEvent) d).which;
            fenralix.app.photoprint.wallet.PhotoSettingActivity photoSettingActivity =
                    (fenralix.app.photoprint.wallet.PhotoSettingActivity) ((SelectLoadTask) target).activity;
            if (selected != 0) {
               if (selected != 1) {
                  if (selected == 2) {
                     PhotoTagRegistry.selected.clear();
                     Intent intent = new Intent(photoSettingActivity, ProductWalletSelectActivity.class);
                     photoSettingActivity.startActivity(intent);
                     photoSettingActivity.finish();
                  }
               } else {
                  photoSettingActivity.photoChangeTime = 0L;
                  PhotoTagRegistry.selected.clear();
                  Intent intent = new Intent(photoSettingActivity, SelectMainActivity.class);
                  intent.putExtra("IMG_COUNT", photoSettingActivity.photos.items.size());
                  intent.putExtra("CHANGE_PHOTO", true);
                  intent.putExtra("TYPE_PRODUCT", 1);
                  photoSettingActivity.startActivityForResult(intent, 12);
               }
            } else {
               Intent intent = new Intent(photoSettingActivity, CartActivity.class);
               photoSettingActivity.startActivity(intent);
               photoSettingActivity.finish();
               photoSettingActivity.overridePendingTransition(0, 0);
            }

            return;
         }
         // Leave the sticker editor: when confirmed, an editor opened from the cart returns to the
         // cart with the static sticker state kept, and any other editor routes by
         // currentSet.productType and then drops that state.
         case 13: {
            StickerEditActivity stickerEditActivity = (StickerEditActivity) target;
            Intent intent = null;

            try {
               // A NullPointerException anywhere in this block, for example currentSet being null
               // when productType is read, is caught and printed, and the rest of the block is
               // skipped, including the clearing below.
               if (((ConfirmDialog) d).confirmed) {
                  Intent intent2;
                  if (stickerEditActivity.fromCart) {
                     intent2 = new Intent(stickerEditActivity, CartActivity.class);
                     stickerEditActivity.startActivity(intent2);
                     stickerEditActivity.finish();
                     stickerEditActivity.overridePendingTransition(0, 0);
                  } else {
                     // productType 6 only finishes; 9, 10 and 11 open
                     // StickerTincaseDesignSelectActivity with selcategorycode small; 12 opens
                     // SmarttokDesignSelectActivity; any other value opens
                     // StickerDesignSelectActivity. Each route passes the type as the Product
                     // extra.
                     if (StickerEditActivity.currentSet.productType == 6) {
                        stickerEditActivity.finish();
                     } else if (StickerEditActivity.currentSet.productType != 11 &&
                             StickerEditActivity.currentSet.productType != 10 &&
                             StickerEditActivity.currentSet.productType != 9) {
                        if (StickerEditActivity.currentSet.productType == 12) {
                           intent = new Intent(stickerEditActivity, SmarttokDesignSelectActivity.class);
                           intent.putExtra("Product", StickerEditActivity.currentSet.productType);
                           stickerEditActivity.startActivity(intent);
                           stickerEditActivity.finish();
                           stickerEditActivity.overridePendingTransition(0, 0);
                        } else {
                           intent = new Intent(stickerEditActivity, StickerDesignSelectActivity.class);
                           intent.putExtra("Product", StickerEditActivity.currentSet.productType);
                           stickerEditActivity.startActivity(intent);
                           stickerEditActivity.finish();
                           stickerEditActivity.overridePendingTransition(0, 0);
                        }
                     } else {
                        intent = new Intent(stickerEditActivity, StickerTincaseDesignSelectActivity.class);
                        intent.putExtra("Product", StickerEditActivity.currentSet.productType);
                        intent.putExtra("selcategorycode", "small");
                        stickerEditActivity.startActivity(intent);
                        stickerEditActivity.finish();
                        stickerEditActivity.overridePendingTransition(0, 0);
                     }

                     // This clearing comes after the branches above because they read
                     // currentSet.productType; it runs for every non-cart route, including
                     // productType 6.
                     StickerEditActivity.currentSet = null;
                     StickerEditActivity.currentItems.clear();
                     PhotoTagRegistry.selected.clear();
                  }
               }
            } catch (NullPointerException exception) {
               exception.printStackTrace();
            }

            return;
         }
         // Restores a sticker project when loading succeeded: the loaded set becomes the static
         // currentSet, its items become currentItems, and the saved photos and tags from the
         // restore state are put back before the page is drawn.
         case 14: {
            StickerLoadEvent event3 = (StickerLoadEvent) d;
            if (event3.success) {
               StickerEditActivity.currentSet = event3.set;
               StickerRestoreState state = (StickerRestoreState) target;
               // getItems must return at least one item, because the restored photos are attached
               // to index 0; an empty list would make get(0) throw.
               StickerEditActivity.currentItems = StickerEditActivity.currentSet.getItems();
               ((StickerItem) StickerEditActivity.currentItems.get(0)).photos = (ArrayList) state.items;
               StickerEditActivity.currentSet.tags = (ArrayList) state.tags;
               StickerEditActivity stickerEditActivity = (StickerEditActivity) state.activity;
               long setId = stickerEditActivity.setId;
               // A setId of 0 keeps the id that came with the loaded set; any other value replaces
               // it.
               if (setId != 0L) {
                  StickerEditActivity.currentSet.id = setId;
               }

               ActivityUtil.clearTask(stickerEditActivity);
               ActivityUtil.clearTask(stickerEditActivity);

               String stickerDir = DateOptions.stickerDir;
               String iconDir = DateOptions.iconDir;

               // Both folders are made before the download loop, which writes into them.
               FileUtil.ensureDir(stickerDir);
               FileUtil.ensureDir(iconDir);

               for (int i = 0; i < StickerEditActivity.currentItems.size(); ++i) {
                  StickerItem item = (StickerItem) StickerEditActivity.currentItems.get(i);
               }

               // Download background and icon files that are not stored locally yet
               for (int i = 0; i < StickerEditActivity.currentItems.size(); ++i) {
                  StickerItem sticker = (StickerItem) StickerEditActivity.currentItems.get(i);
                  String fileName = sticker.getFileName();
                  String bgPath = PathUtil.join(stickerDir, fileName);
                  if (!(new File(bgPath)).exists()) {
                     String bgUrl = UrlUtil.join("https://app100.printshop.example//download/tincase_s1/background/", fileName);
                     // Only spaces are escaped, as %20; for example a file name "a b.png" is
                     // requested as "a%20b.png", and other characters are left as they are.
                     if (bgUrl.contains(" ")) {
                        bgUrl = bgUrl.replaceAll(" ", "%20");
                     }

                     Downloader.download(stickerDir, fileName, bgUrl);
                  }

                  // Icons are handled per sticker with the same exists check, against the icon
                  // folder rather than the background folder.
                  for (int x = 0; x < sticker.icons.size(); ++x) {
                     String name = ((StickerIcon) sticker.icons.get(x)).fileName;
                     String dest = PathUtil.join(iconDir, name);
                     boolean flag = (new File(dest)).exists();
                     if (!flag) {
                        String url = UrlUtil.join("https://app100.printshop.example//download/tincase_s1/icon/", name);
                        if (url.contains(" ")) {
                           url = url.replaceAll(" ", "%20");
                        }

                        Downloader.download(iconDir, name, url);
                     }
                  }
               }

               // The page is built only after the download calls for every item have been issued,
               // in the order prepareUi, showPage(0), finishUi.
               stickerEditActivity.prepareUi();
               stickerEditActivity.showPage(0);
               stickerEditActivity.finishUi();
            }

            return;
         }
         // Sticker save result: ok goes to the cart; otherwise the editor looks for the first page
         // with an empty photo slot and offers to jump there.
         case 15: {
            boolean res = ((ResultEvent) d).ok;
            StickerEditActivity stickerEditActivity = (StickerEditActivity) ((ActivityHolder) target).activity;
            if (!res) {
               // Find the first page that still has an empty photo slot
               int pos = -1;

               // Slots are checked page by page and left to right, and the first null wins. For
               // example, if page 0 is full and page 1 has a null in slot 2, pos becomes 1.
               for (int i = 0; i < StickerEditActivity.currentItems.size(); ++i) {
                  boolean flag = false;

                  for (int x = 0; x < ((StickerItem) StickerEditActivity.currentItems.get(i)).photos.size(); ++x) {
                     if (((StickerItem) StickerEditActivity.currentItems.get(i)).photos.get(x) == null) {
                        pos = i;
                        flag = true;
                        break;
                     }
                  }

                  if (flag) {
                     break;
                  }
               }

               // When no empty slot exists, pos stays -1 and nothing happens, leaving the user in
               // the editor.
               if (pos != -1) {
                  Dialog confirm = new ConfirmDialog(stickerEditActivity, "빈사진틀이 있습니다.\n해당 페이지로 이동할까요?", "예", "아니오");
                  // The follow-up dialog reports back through ItemDismissListener, which receives
                  // this dispatcher, the page index and 15.
                  confirm.setOnDismissListener(new ItemDismissListener(this, pos, 15));
                  confirm.show();
               }
            } else {
               Intent intent = new Intent(stickerEditActivity, CartActivity.class);
               stickerEditActivity.startActivity(intent);
               stickerEditActivity.finish();
               stickerEditActivity.overridePendingTransition(0, 0);
            }

            return;
         }
         // Confirmed deletion of the selected sticker: the item is removed only when
         // selectedPosition is between 0 and size minus 1. For example, with 3 items, position 3
         // or -1 removes nothing.
         case 16:
            if (((ConfirmDialog) d).confirmed) {
               StickerFragment stickerFragment = (StickerFragment) target;
               if (stickerFragment.stickerAdapter.items.size() > stickerFragment.selectedPosition) {
                  int x = stickerFragment.selectedPosition;
                  if (x >= 0) {
                     stickerFragment.stickerAdapter.items.remove(x);
                     // After a removal the selection is reset to -1 and the detail holder forgets
                     // its current item, so no stale reference to the removed entry remains before
                     // refresh.
                     stickerFragment.selectedPosition = -1;
                     stickerFragment.detailHolder.current = null;
                     stickerFragment.refresh();
                  }
               }
            }

            return;
         // Negative positions are ignored. Position 100 clears the stored selection to -1, yet the
         // adapter is still told to select 100, while any other position is stored and passed as
         // is.
         case 17: {
            int pos = ((PhotoBookEvent) d).position;
            if (pos > -1) {
               StickerPhotoEditActivity stickerPhotoEditActivity = (StickerPhotoEditActivity) target;
               if (pos == 100) {
                  stickerPhotoEditActivity.state.selectedIndex = -1;
               } else {
                  stickerPhotoEditActivity.state.selectedIndex = pos;
               }

               stickerPhotoEditActivity.adapter.select(pos);
            }

            return;
         }
         // Image select on the sticker screen: a confirmed pick is put into the first free cell of
         // the selected grid, a list of rows of Boolean flags, and that cell's row and column
         // become the tag's page and position.
         case 18: {
            ImageSelectEvent event4 = (ImageSelectEvent) d;
            boolean b3 = event4.confirmed;
            StickerSelectImageActivity stickerSelectImageActivity =
                    (StickerSelectImageActivity) ((SelectLoadTask) target).activity;
            if (b3) {
               // Find the first free slot
               boolean flag = false;
               int row = 0;
               int column = 0;

               // Row-major search. For example, with rows [true, true] and [true, false], the pick
               // goes to row 1, column 1. If no cell is false, row and column stay 0 and cell 0,0
               // is overwritten.
               for (int r = 0; r < stickerSelectImageActivity.selected.size(); ++r) {
                  for (int x = 0; x < ((ArrayList) stickerSelectImageActivity.selected.get(r)).size(); ++x) {
                     if (!(Boolean) ((ArrayList) stickerSelectImageActivity.selected.get(r)).get(x)) {
                        row = r;
                        column = x;
                        flag = true;
                        break;
                     }
                  }

                  if (flag) {
                     break;
                  }
               }

               PhotoItem item = event4.photo;
               item.selected = true;
               item.count++;
               SelectionTag selectionTag = new SelectionTag();
               selectionTag.id = stickerSelectImageActivity.albumId;
               selectionTag.path = item.path;
               selectionTag.selected = true;
               selectionTag.page = row;
               selectionTag.position = column;
               PhotoTagRegistry.selected.add(selectionTag);
               ((ArrayList) stickerSelectImageActivity.selected.get(row)).set(column, Boolean.TRUE);
               if (event4.keepOpen) {
                  stickerSelectImageActivity.finishedFlag = true;
               } else {
                  stickerSelectImageActivity.finishedFlag = false;
               }
            }

            // Both outcomes lower pendingCount and start a new SelectLoadTask with 10.
            --stickerSelectImageActivity.pendingCount;
            (new SelectLoadTask(stickerSelectImageActivity, 10)).execute(new Void[0]);
            return;
         }
         // Card edit finished with ok: goes to the cart and resets the shared selection and the
         // CardEditActivity statics so the next card starts empty.
         case 19:
            if (((ResultEvent) d).ok) {
               CardEditActivity cardEditActivity = (CardEditActivity) ((ActivityHolder) target).activity;
               Intent intent = new Intent(cardEditActivity, CartActivity.class);
               cardEditActivity.startActivity(intent);
               cardEditActivity.finish();
               PhotoTagRegistry.selected.clear();
               CardEditActivity.selected = null;
               CardEditActivity.cache.clear();
               cardEditActivity.overridePendingTransition(0, 0);
            }

            return;
         // Confirmed exit from card making: the activity finishes, its task is cancelled with true
         // passed to cancel, and the shared selection and the static instance are dropped.
         case 20:
            if (((ConfirmDialog) d).confirmed) {
               CardMakeProductActivity cardMakeProductActivity = (CardMakeProductActivity) target;
               cardMakeProductActivity.finish();
               cardMakeProductActivity.overridePendingTransition(0, 0);
               cardMakeProductActivity.task.cancel(true);
               PhotoTagRegistry.selected.clear();
               CardMakeProductActivity.instance = null;
            }

            return;
         // Transparent card option: 0 shows the first icon and label, and any other value shows
         // the second, so only two looks exist whatever index is stored.
         case 21: {
            int selected = ((TransparentOptionEvent) d).selected;
            TransparentPhotoCardOptionActivity transparentPhotoCardOptionActivity = (TransparentPhotoCardOptionActivity) target;
            transparentPhotoCardOptionActivity.selectedIndex = selected;
            if (transparentPhotoCardOptionActivity.selectedIndex == 0) {
               transparentPhotoCardOptionActivity.iconView.setImageResource(R.drawable.transparent_detail_option_icon_1);
               transparentPhotoCardOptionActivity.labelView.setText("유광");
            } else {
               transparentPhotoCardOptionActivity.iconView.setImageResource(R.drawable.transparent_detail_option_icon_2);
               transparentPhotoCardOptionActivity.labelView.setText("스파클");
            }

            transparentPhotoCardOptionActivity.refresh();
            return;
         }
         // Tumbler result: on ok the database step runs only when there are changes and the config
         // file exists, and the user goes to the cart in either case.
         case 22:
            if (((ResultEvent) d).ok) {
               TumblerEditActivity tumblerEditActivity =
                       (TumblerEditActivity) ((SelectLoadTask) target).activity;
               if (tumblerEditActivity.hasChanges && FileUtil.exists(TumblerEditActivity.config.path)) {
                  Context context = tumblerEditActivity.getApplicationContext();
                  // The helper is built from the application context, not the activity, and is
                  // closed right after the writable handle is taken and write-ahead logging is
                  // switched on.
                  SQLiteOpenHelper helper = new DatabaseHelper(context, "PUBLOGPHOTO", null, 19, 1);
                  SQLiteDatabase db = helper.getWritableDatabase();
                  db.enableWriteAheadLogging();
                  helper.close();
               }

               Intent intent = new Intent(tumblerEditActivity, CartActivity.class);
               tumblerEditActivity.startActivity(intent);
               tumblerEditActivity.finish();
               tumblerEditActivity.overridePendingTransition(0, 0);
            }

            return;
         // Banner edit result: ok goes to the cart; any other result leaves the editor open.
         case 23:
            if (((ResultEvent) d).ok) {
               XbannerEditActivity xbannerEditActivity =
                       (XbannerEditActivity) ((SelectLoadTask) target).activity;
               Intent intent = new Intent(xbannerEditActivity, CartActivity.class);
               xbannerEditActivity.startActivity(intent);
               xbannerEditActivity.finish();
               xbannerEditActivity.overridePendingTransition(0, 0);
            }

            return;
         // Banner option picker: a valid choice updates the option text and recomputes and shows
         // the price; an invalid one changes nothing.
         case 24: {
            OptionSelectEvent event = (OptionSelectEvent) d;
            if (event.valid) {
               int selected = event.option;
               XbannerOptionSelectActivity xbannerOptionSelectActivity = (XbannerOptionSelectActivity) target;
               xbannerOptionSelectActivity.selectedIndex = selected;
               TextView optionTextView = (TextView) xbannerOptionSelectActivity.findViewById(R.id.option_text);
               // The chosen index must lie within options, or the lookup throws
               // ArrayIndexOutOfBoundsException.
               optionTextView.setText(xbannerOptionSelectActivity.options[xbannerOptionSelectActivity.selectedIndex]);
               // The price comes from PriceFormatter using the base price and the new index, and
               // it is stored on the option before being shown, so later code sees the updated
               // value.
               xbannerOptionSelectActivity.option.price =
                       PriceFormatter.getPrice(xbannerOptionSelectActivity, xbannerOptionSelectActivity.option.basePrice, xbannerOptionSelectActivity.selectedIndex);
               // The pattern groups thousands and drops decimals; for example 12500 prints as
               // 12,500 when the locale's grouping separator is a comma, and the fixed suffix is
               // then appended.
               DecimalFormat priceFormat = new DecimalFormat("#,##0");
               optionTextView = (TextView) xbannerOptionSelectActivity.findViewById(R.id.price_text);
               String priceText = TextFormatter.appendFormatted(priceFormat, xbannerOptionSelectActivity.option.price, new StringBuilder(), "원");
               optionTextView.setText(priceText);
            }

            return;
         }
         // Confirmed exit from the portrait editor: the shared selection is cleared before the
         // activity finishes.
         case 25:
            if (((ConfirmDialog) d).confirmed) {
               PhotoTagRegistry.selected.clear();
               Activity airoPortrait = (AiroPortraitEditActivity) target;
               airoPortrait.finish();
               airoPortrait.overridePendingTransition(0, 0);
            }

            return;
         // Same confirm flow as the ID photo select case for the portrait image picker; the tag
         // carries album id and path only, and both outcomes end with a new SelectLoadTask with
         // 17.
         case 26: {
            ImageSelectEvent event5 = (ImageSelectEvent) d;
            boolean b4 = event5.confirmed;
            AiroSelectImageActivity airoSelectImageActivity =
                    (AiroSelectImageActivity) ((SelectLoadTask) target).activity;
            if (b4) {
               PhotoItem item = event5.photo;
               item.selected = true;
               SelectionTag selectionTag = new SelectionTag();
               selectionTag.id = airoSelectImageActivity.albumId;
               selectionTag.path = item.path;
               selectionTag.selected = true;
               PhotoTagRegistry.selected.add(selectionTag);
               if (event5.keepOpen) {
                  airoSelectImageActivity.finished = true;
               } else {
                  airoSelectImageActivity.finished = false;
               }
            }

            --airoSelectImageActivity.pendingCount;
            (new SelectLoadTask(airoSelectImageActivity, 17)).execute(new Void[0]);
            return;
         }
         // Aluminum edit result: ok goes to the cart; any other result leaves the editor open.
         case 27:
            if (((ResultEvent) d).ok) {
               AluminumEditActivity editActivity = ((AluminumHolder) target).activity;
               Intent intent = new Intent(editActivity, CartActivity.class);
               editActivity.startActivity(intent);
               editActivity.finish();
               editActivity.overridePendingTransition(0, 0);
            }

            return;
         // Frame search: when found, the first frame whose name equals the query becomes
         // selectedFrame. For example, with names A, B, B and query B, index 1 is chosen.
         case 28: {
            SearchEvent event6 = (SearchEvent) d;
            if (event6.found) {
               AluminumFrameOptionActivity aluminumOptionActivity = (AluminumFrameOptionActivity) target;
               int selected = 0;

               // If no name matches, the loop ends at frames.size and selectedFrame keeps its old
               // value, but updateFrame still runs.
               while (true) {
                  if (selected >= aluminumOptionActivity.frames.size()) {
                     break;
                  }

                  // query.equals is called on the query, so query must not be null here, while a
                  // null frame name simply fails to match.
                  if (event6.query.equals(((FrameItem) aluminumOptionActivity.frames.get(selected)).name)) {
                     aluminumOptionActivity.selectedFrame = (FrameItem) aluminumOptionActivity.frames.get(selected);
                     break;
                  }

                  ++selected;
               }

               aluminumOptionActivity.updateFrame();
            }

            return;
         }
         default: {
            // Handles every type not listed above. Uses the same first-free-cell scan as the
            // sticker branch, but does not increment count.
            ImageSelectEvent event7 = (ImageSelectEvent) d;
            boolean b5 = event7.confirmed;
            // Reached for any type outside 0 to 28, so a dispatcher with an unknown type still
            // expects an ImageSelectEvent and a SelectLoadTask wrapping this activity.
            AluminumSelectImageActivity aluminumSelectImageActivity =
                    (AluminumSelectImageActivity) ((SelectLoadTask) target).activity;
            if (b5) {
               // Find the first free slot
               boolean flag = false;
               int row = 0;
               int column = 0;

               for (int r = 0; r < aluminumSelectImageActivity.selected.size(); ++r) {
                  for (int x = 0; x < ((ArrayList) aluminumSelectImageActivity.selected.get(r)).size(); ++x) {
                     if (!(Boolean) ((ArrayList) aluminumSelectImageActivity.selected.get(r)).get(x)) {
                        row = r;
                        column = x;
                        flag = true;
                        break;
                     }
                  }

                  if (flag) {
                     break;
                  }
               }

               PhotoItem item = event7.photo;
               item.selected = true;
               SelectionTag tag = new SelectionTag();
               tag.id = aluminumSelectImageActivity.albumId;
               tag.path = item.path;
               tag.selected = true;
               tag.page = row;
               tag.position = column;
               PhotoTagRegistry.selected.add(tag);
               ((ArrayList) aluminumSelectImageActivity.selected.get(row)).set(column, Boolean.TRUE);
               // finishedFlag takes keepOpen directly, which gives the same result as the if and
               // else used in the other select branches.
               aluminumSelectImageActivity.finishedFlag = event7.keepOpen;
            }

            // Both confirm and cancel lower pendingCount and start a new SelectLoadTask with 21.
            --aluminumSelectImageActivity.pendingCount;
            (new SelectLoadTask(aluminumSelectImageActivity, 21)).execute(new Void[0]);
            return;
         }
      }
   }
}
