/*
 * Shows one print order's photos as an editable list and sends each control to its dialog or next
 * screen. onCreate takes the order from the static sharedPrintInfo or from the intent, drops items
 * whose source files are gone, rebuilds cache paths, then shows a guide dialog or starts an
 * AdvancedTask. SettingItemAdapter binds each item to a reused row and attaches listeners for that
 * position. Each thumbnail load goes through runThumbnailTask, which cancels an earlier load into
 * the same image view and tracks tasks in runningTasks. Dialog outcomes reach
 * CarefulSettingActivityDismissHandler with an integer code per dialog.
 */
package fenralix.app.photoprint.careful;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.GuideDialog;
import app.dialog.MessageDialog;
import app.dialog.SizeChoiceDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.photoprint.CountChangeDismissListener;
import fenralix.app.photoprint.PhotoPrintBase;
import fenralix.app.photoprint.advanced.AdvancedTask;

import db.DatabaseHelper;
import util.ItemCallback;

/**
 * Screen listing the photos of one print order, with top buttons for leaving, deleting all,
 * editing, paper type and printing. List choices from the dialogs come back through onProgress.
 */
public class CarefulPrintSettingActivity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {

    @Override
    public void onClick(View v) {
        Dialog confirmDialog;
        DialogInterface.OnDismissListener dismissHandler;

        int id = v.getId();
        // The origin only changes the message text and the dismiss code; both dialogs offer the
        // same two buttons.
        if (id == R.id.setting_change_motif) {

            // The origin only changes the message and the dismiss code (3 for cart, 4 for menu)
            // given to CarefulSettingActivityDismissHandler, which acts on the user's answer.
            if (fromCart) {
                confirmDialog = new ConfirmDialog(this, "편집을 취소하고 장바구니로 이동하시겠습니까?\n" +
                        "수정된 내용을 적용하려면 -> 키를 눌러 장바구니에 저장해야 합니다.\n", "이동", "취소");
                confirmDialog.show();
                dismissHandler = new CarefulSettingActivityDismissHandler(this, 3);
            } else {
                confirmDialog = new ConfirmDialog(this, "편집을 취소하고 메뉴로 이동하시겠습니까?\n" +
                        "수정된 내용을 적용하려면 -> 키를 눌러 장바구니에 저장해야 합니다.\n", "이동", "취소");
                confirmDialog.show();
                dismissHandler = new CarefulSettingActivityDismissHandler(this, 4);
            }
            confirmDialog.setOnDismissListener(dismissHandler);

        } else if (id == R.id.setting_delete_all) {
            // With no items, or a null list, nothing happens, so the confirmation appears only
            // when there is something to delete.
            ArrayList items = this.printInfo.items;
            if (items == null || items.isEmpty()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must pick a button; the positive one runs LoadJob with
            // code 2 and the negative one a CancelClickListener with code 16.
            builder.setMessage("전체사진을 삭제하시겠습니까?")
                    .setCancelable(false)
                    .setPositiveButton("확인", new LoadJob(this, 2))
                    .setNegativeButton("취소", new common.CancelClickListener(16));
            builder.create().show();

        } else if (id == R.id.setting_edit) {
            // Requires items to be non-null; with an empty order the editor is not opened.
            if (this.printInfo.items.isEmpty()) {
                return;
            }
            // Hands the order and origin flag to the option-2 editor and finishes this screen
            // without a transition animation.
            Intent intent = new Intent(this, CarefulPrintOption2Activity.class);
            intent.putExtra("PRINT_INFO", this.printInfo);
            intent.putExtra("fromcart", this.fromCart);
            this.startActivity(intent);
            this.finish();
            this.overridePendingTransition(0, 0);

        } else if (id == R.id.setting_paper_type) {
            // Code 5 tells the shared dismiss handler that the paper size dialog closed.
            confirmDialog = new SizeChoiceDialog(this);
            confirmDialog.setOnDismissListener(new CarefulSettingActivityDismissHandler(this, 5));
            confirmDialog.show();

        } else if (id == R.id.setting_print) {
            SharedPreferences pref = this.getSharedPreferences("fenralix_photo", MODE_PRIVATE);
            // The face check defaults to on when the preference was never written; when it is off,
            // printing goes straight to ordering with no dialog.
            boolean faceCheck = pref.getBoolean("photoprint_face_check", true);
            if (!faceCheck) {
                this.proceedToOrder(this.printInfo);
                return;
            }

            // Once the choice step has been answered, the result dialog (code 6) is shown instead
            // of asking again (code 7).
            if (this.printInfo.choiceAnswered) {
                confirmDialog = new ConnectionResultDialog(this, this.printInfo);
                confirmDialog.setOnDismissListener(new CarefulSettingActivityDismissHandler(this, 6));
                confirmDialog.show();
            } else {
                // Kept in a field so onProgress can forward list selections to this dialog.
                this.faceCheckDialog = new ChoiceDialog2(this);
                this.faceCheckDialog.setOnDismissListener(new CarefulSettingActivityDismissHandler(this, 7));
                this.faceCheckDialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);

        boolean fromcart = this.getIntent().getBooleanExtra("fromcart", false);
        // The primitive is boxed into the Boolean field; later checks such as if (fromCart) unbox
        // it.
        this.fromCart = Boolean.valueOf(fromcart);

        // From the cart, the order comes from the static sharedPrintInfo. If that is null (the
        // process was restarted), the order comes from the intent as well.
        if (this.fromCart) {
            PrintInfo info = sharedPrintInfo;
            if (info != null) {
                this.printInfo = info;
            } else {
                this.printInfo = (PrintInfo) this.getIntent().getSerializableExtra("PRINT_INFO");
            }
        } else {
            PrintInfo info = (PrintInfo) this.getIntent().getSerializableExtra("PRINT_INFO");
            this.printInfo = info;
        }
        String info = "Info=" + this.printInfo + "\t Cart=" + fromCart;
        Log.e("TEST", info);

        // The database stays open across the pruning loop and is closed only after the optional
        // write-back.
        DatabaseHelper db = new DatabaseHelper(this);
        db.open();
        // Drop items whose source file no longer exists
        Iterator<PrintItem> iterator = this.printInfo.items.iterator();
        boolean foundDeleted = false;
        int deleteCount = 0;
        while (iterator.hasNext()) {
            PrintItem item = iterator.next();
            File file = new File(item.imagePath);
            if (!DatabaseHelper.exists(file)) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list directly would cause mid-loop.
                iterator.remove();
                deleteCount++;
                foundDeleted = true;
            }
        }
        if (foundDeleted) {
            // Only when something was removed is the pruned order written back and the user told
            // how many photos were dropped; two missing files give a count of 2 in the message.
            db.updateInfo(this.printInfo, null);
            this.showMessage("원본 파일이 이동/수정/삭제된 파일은 인화하실 수 없으며 목록에서 자동 삭제 되었습니다\n\n삭제 사진 " + deleteCount + "장");
        }
        db.close();

        try {
            // The loop runs from the last index down; an exception stops it, leaving the items at
            // higher indices with new cache paths and the lower ones unchanged.
            for (int i = this.printInfo.items.size() - 1; i >= 0; i--) {
                PrintItem item = this.printInfo.items.get(i);
                item.cachePath = item.buildCachePath();
            }
        } catch (Exception e) {
            Log.e("CarefulPhotoSetting", "ERROR", e);
        }

        // The save and print buttons are made visible before their listeners are set.
        View savebtn = this.findViewById(R.id.setting_change_motif);
        savebtn.setVisibility(View.VISIBLE);
        savebtn.setOnClickListener(this);
        View printbtn = this.findViewById(R.id.setting_print);
        printbtn.setVisibility(View.VISIBLE);
        printbtn.setOnClickListener(this);

        this.findViewById(R.id.setting_delete_all).setOnClickListener(this);
        this.findViewById(R.id.setting_edit).setOnClickListener(this);
        this.findViewById(R.id.setting_paper_type).setOnClickListener(this);

        SharedPreferences pref = this.getSharedPreferences("fenralix_photo", MODE_PRIVATE);
        // The guide shows by default and receives its own preference key; when it is skipped,
        // AdvancedTask with code 1 starts at once, the same task started after an edit result.
        boolean guide = pref.getBoolean("fenralix_careful_photoprint_guide", true);
        if (guide) {
            this.guideDialog = new GuideDialog(this, "fenralix_careful_photoprint_guide");
            this.guideDialog.setOnDismissListener(new CarefulSettingActivityDismissHandler(this, 2));
            this.guideDialog.show();
        } else {
            new AdvancedTask(this, 1).execute(new Void[0]);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after the superclass filled it keeps no saved view state, so a
        // recreated activity rebuilds from its intent or sharedPrintInfo.
        outState.clear();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Fires when the whole UI leaves the screen; only then, and only with auto-save on
        // (default true), is the order saved.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            SharedPreferences pref = getSharedPreferences("fenralix_photo", MODE_PRIVATE);
            boolean autoSave = pref.getBoolean("edit_auto_save_check", true);
            if (autoSave) {
                // The reference is taken before showProgress, so AutoSaveRunnable gets this exact object
                // even if the field is later reassigned.
                PrintInfo pinfo = this.printInfo;
                this.showProgress();
                // Code 1 selects what AutoSaveRunnable does with the captured order.
                this.runOnUiThread(new AutoSaveRunnable(this, pinfo, 1));
            }
        }
    }

    /**
     * The order being edited; the adapter and the row listeners read and change its items in
     * place.
     */
    public PrintInfo printInfo;
    /**
     * Boxed, so it must be set before onClick or onBackPressed unbox it; onCreate sets it first.
     */
    public Boolean fromCart;
    /** 얼굴 검사에서 걸린 사진의 순서. */
    public int currentIndex;
    /**
     * While non-null, onProgress forwards list choices here rather than to guideDialog.
     */
    public ChoiceDialog2 faceCheckDialog;
    public GuideDialog guideDialog;

    /**
     * Messages are handled by SettingHandlerCallback with code 0 on the looper of the thread that
     * constructs the activity.
     */
    public final Handler handler = new Handler(new SettingHandlerCallback(this, 0));

    /**
     * Static, so it outlives this instance; onCreate reads it only when the screen is opened from
     * the cart.
     */
    public static PrintInfo sharedPrintInfo;

    /**
     * Holds the thumbnail tasks started by runThumbnailTask, scanned to cancel earlier loads into
     * the same view.
     */
    public final ArrayList runningTasks = new ArrayList();
    /**
     * Together with the next two fields, this is the long-press state LongPressTouchListener
     * keeps: the last pressed count button, the press counter and a flag that swallows the click
     * once the dialog opens.
     */
    public View lastTouchedView;
    public boolean longPressActive = false;
    public int longPressCount = 0;

    /**
     * Set to 5 in the constructor; LongPressTouchListener compares the press counter with it.
     */
    public final int longPressThreshold;

    /**
     * A single touch listener in mode 1 serves the plus and minus buttons of every row.
     */
    public final LongPressTouchListener touchListener = new LongPressTouchListener(this, 1);

    public CarefulPrintSettingActivity() {
        super(2);
        longPressThreshold = 5;
    }

    /**
     * Row adapter over printInfo.items; each row is inflated once and reused through the view
     * holder kept in its tag.
     */
    public class SettingItemAdapter extends BaseAdapter {

        public final CarefulPrintSettingActivity activity = CarefulPrintSettingActivity.this;

        @Override
        public int getCount() {
            // Returns 0 when the order or its item list is null, so the list shows no rows instead
            // of failing.
            CarefulPrintSettingActivity pa = CarefulPrintSettingActivity.this;
            PrintInfo printinfo = pa.printInfo;
            if (printinfo != null) {
                ArrayList printItemList = printinfo.items;
                if (printItemList == null) {
                    return 0;
                } else {
                    return printItemList.size();
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the PrintItem; callers read items from
            // printInfo.items.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ImageView preview;
            Bitmap bitmap;
            CarefulItemViewHolder holder;
            ImageView typeIcon;
            LinearLayout filebtn;

            String info = "getView";
            Log.e("TEST", info);
            // A new row is inflated and its views cached in a holder; a reused row gets its holder
            // from the tag instead.
            if (view == null) {
                view = CarefulPrintSettingActivity.this.getLayoutInflater().inflate(R.layout.item_setting, null);
                holder = new CarefulItemViewHolder();

                preview = view.findViewById(R.id.item_setting_imageView1);
                holder.thumbnail = preview;
                typeIcon = view.findViewById(R.id.item_setting_print_type_icon);
                holder.typeIcon = typeIcon;
                ImageView photoIcon = view.findViewById(R.id.item_setting_photo_icon);
                holder.copyCountText = view.findViewById(R.id.item_setting_camera_qty);
                holder.nameText = view.findViewById(R.id.item_setting_file_name);
                holder.typeText = view.findViewById(R.id.item_setting_print_type);
                holder.infoLayout = view.findViewById(R.id.item_setting_item_qty_layout);
                holder.minusButton = view.findViewById(R.id.item_setting_camera_qty_minus);
                holder.plusButton = view.findViewById(R.id.item_setting_camera_qty_plus);
                holder.rotateButton = view.findViewById(R.id.item_setting_button_rotate);
                holder.flipButton = view.findViewById(R.id.item_setting_button_flip);
                filebtn = view.findViewById(R.id.item_setting_del_btn);
                holder.helpLayout = view.findViewById(R.id.item_setting_help_btn);
                holder.typeLayout = view.findViewById(R.id.item_setting_print_type_btn);
                holder.previewLayout = view.findViewById(R.id.item_setting_preview_btn);
                holder.shootingDateLayout = view.findViewById(R.id.item_setting_shooting_date);
                TextView dateText = view.findViewById(R.id.item_setting_shooting_date_cmt);
                holder.dateIcon = view.findViewById(R.id.item_setting_shooting_date_icon);
                holder.borderLayout = view.findViewById(R.id.item_setting_white_border);
                holder.borderIcon = view.findViewById(R.id.item_setting_white_border_icon);
                holder.borderText = view.findViewById(R.id.item_setting_white_border_cmt);

                view.setTag(holder);
            } else {
                holder = (CarefulItemViewHolder) view.getTag();
                // Before reuse, the bitmap still in the thumbnail is recycled to free its pixel
                // memory at once.
                Drawable drawable = holder.thumbnail.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    try {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                        Log.e("CarefulPhotoSetting", "ERROR", e);
                    }
                }
            }
            PrintItem item = CarefulPrintSettingActivity.this.printInfo.items.get(position);
            String filename = util.FileUtil.getFileName(item.imagePath);
            holder.nameText.setText(filename);
            // Width and height are read from the file each time the row is bound and stored on the
            // item.
            item.imageWidth = util.FileUtil.getWidth(item.imagePath);
            item.imageHeight = util.FileUtil.getHeight(item.imagePath);
            try {
                // The old image is cleared, then runThumbnailTask cancels any load still aimed at
                // this view, so a reused row does not get its previous item's thumbnail.
                holder.thumbnail.setImageBitmap(null);
                PrintOptionEditor opt = new PrintOptionEditor(CarefulPrintSettingActivity.this);
                opt.imageView = holder.thumbnail;
                opt.item = item;
                CarefulPrintSettingActivity.runThumbnailTask(CarefulPrintSettingActivity.this, opt);
            } catch (Exception e) {
                Log.e("CarefulPhotoSetting", "ERROR", e);
            }

            // Listeners are created anew on every bind with the current position and holder,
            // replacing those left from the row's previous position.
            ShowDialogClickListener infoListener = new ShowDialogClickListener(this, position, holder);
            holder.infoLayout.setOnClickListener(infoListener);

            RotateClickListener rotateListener = new RotateClickListener(this, position, holder);
            holder.rotateButton.setOnClickListener(rotateListener);

            FlipClickListener flipListener = new FlipClickListener(this, position, holder);
            holder.flipButton.setOnClickListener(flipListener);

            int copyCount = item.copies;
            holder.copyCountText.setText(String.valueOf(copyCount));

            IncreaseCountClickListener plusListener = new IncreaseCountClickListener(this, position, holder);
            holder.plusButton.setOnClickListener(plusListener);

            DecreaseCountClickListener minusListener = new DecreaseCountClickListener(this, position, holder);
            holder.minusButton.setOnClickListener(minusListener);

            // The count text carries its position and the plus and minus buttons carry the count
            // text, so the touch listener goes from button to text tag to item.
            holder.copyCountText.setTag(position);

            holder.plusButton.setTag(holder.copyCountText);
            // The touch listener only counts presses and returns false, so the click listeners set
            // above still run.
            holder.plusButton.setOnTouchListener(touchListener);

            holder.minusButton.setTag(holder.copyCountText);
            holder.minusButton.setOnTouchListener(touchListener);
            int printType = item.printType;
            // printType 1 picks the first icon and label; every other value picks the second,
            // matching PrintTypeClickListener.
            if (printType == 1) {
                holder.typeIcon.setImageResource(R.drawable.ic_printtype_jungzi);
                String text = "인화지맞춤";
                holder.typeText.setText(text);
            } else {
                holder.typeIcon.setImageResource(R.drawable.ic_printtype_mobile);
                String text = "이미지맞춤";
                holder.typeText.setText(text);
            }
            PrintTypeDialogClickListener printTypeListener = new PrintTypeDialogClickListener(this, position, holder);
            holder.typeLayout.setOnClickListener(printTypeListener);

            int border = item.border;
            // border 1 shows the bordered icon and any other value, including 0, the borderless
            // one, matching what BorderToggleClickListener writes.
            if (border == 1) {
                holder.borderIcon.setImageResource(R.drawable.ic_white_border);
                String text = "테두리있음";
                holder.borderText.setText(text);
            } else {
                holder.borderIcon.setImageResource(R.drawable.ic_no_white_border);
                String text = "테두리없음";
                holder.borderText.setText(text);
            }
            BorderToggleDialogClickListener borderListener = new BorderToggleDialogClickListener(this, position, holder);
            holder.borderLayout.setOnClickListener(borderListener);

            HelpDialogClickListener helpListener = new HelpDialogClickListener(this, position);
            holder.helpLayout.setOnClickListener(helpListener);

            PreviewClickListener previewListener = new PreviewClickListener(this, position);
            holder.previewLayout.setOnClickListener(previewListener);

            int dateFlag = item.showTakenDate;
            // showTakenDate 1 turns the date icon on; other values leave it off.
            if (dateFlag == 1) {
                holder.dateIcon.setImageResource(R.drawable.ic_taken_date_on);
            } else {
                holder.dateIcon.setImageResource(R.drawable.ic_taken_date_off);
            }
            ShootingDateClickListener dateListener = new ShootingDateClickListener(this, position, holder);
            holder.shootingDateLayout.setOnClickListener(dateListener);

            return view;
        }

    }

    /**
     * Marks each matching task cancelled and cancels it, then starts the new task and adds it to
     * the list.
     */
    public static void runThumbnailTask(CarefulPrintSettingActivity activity, PrintOptionEditor task) {
        ArrayList tasks = activity.runningTasks;

        // Cancel any task still loading into the same image view
        Iterator<PrintOptionEditor> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            PrintOptionEditor runningTask = iterator.next();
            // View does not override equals, so this compares identity and only tasks for this
            // exact ImageView are cancelled.
            if (runningTask.imageView.equals(task.imageView)) {
                runningTask.cancelled = Boolean.TRUE;
                runningTask.cancel(true);
            }
        }
        task.execute(new Void[0]);
        tasks.add(task);
    }

    /**
     * Shows the connection result dialog one past currentIndex: currentIndex 2 opens it at
     * selectedIndex 3. Code 0 routes its dismissal.
     */
    public static void showGuideDialog(CarefulPrintSettingActivity activity) {
        ConnectionResultDialog confirmDialog = new ConnectionResultDialog(activity, activity.printInfo);
        confirmDialog.selectedIndex = activity.currentIndex + 1;
        confirmDialog.setOnDismissListener(new CarefulSettingActivityDismissHandler(activity, 0));
        confirmDialog.show();
    }

    /**
     * Formats the count with the default locale's grouping, so 1200 becomes 1,200 in an English
     * locale, and asks to confirm; CountChangeDismissListener with code 2 gets the position, count
     * and text view to apply it.
     */
    public static void confirmCountChange(CarefulPrintSettingActivity activity, int position, int count, TextView textView) {
        Locale locale = Locale.getDefault();
        String message = String.format(locale, "%,d장으로 변경하시겠습니까?", count);
        Dialog confirmDialog = new MessageDialog(activity, message);
        confirmDialog.setOnDismissListener(new CountChangeDismissListener(activity, position, count, textView, 2));
        confirmDialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30 with RESULT_OK is handled, and data is then expected to be
        // non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            Serializable obj = data.getSerializableExtra("PRINT_INFO");
            this.printInfo = (PrintInfo) obj;

            int count = 0;
            // A null order leaves count at 0, so the loop is skipped but AdvancedTask still runs.
            if (this.printInfo != null) {
                count = this.printInfo.items.size();
            }

            for (int i = count - 1; i >= 0; i--) {
                this.printInfo.items.get(i).cachePath = this.printInfo.items.get(i).buildCachePath();
                // Each item takes the order-wide paper type, overwriting any value of its own, and
                // gets a fresh cache path.
                this.printInfo.items.get(i).paperType = this.printInfo.paperType;
            }

            AdvancedTask task = new AdvancedTask(this, 1);
            task.execute(new Void[0]);
        }
    }

    @Override
    public final void onBackPressed() {
        // From the cart, back returns to CartActivity without asking; otherwise a confirmation is
        // shown with dismiss code 1.
        if (this.fromCart) {
            Intent intent = new Intent(this, CartActivity.class);
            this.startActivity(intent);
            this.finish();
            this.overridePendingTransition(0, 0);
            return;
        }

        Dialog confirmDialog = new ConfirmDialog(this, "편집을 취소하고\n메인화면으로 이동하시겠습니까?", "예", "아니오");
        confirmDialog.show();
        confirmDialog.setOnDismissListener(new CarefulSettingActivityDismissHandler(this, 1));
    }

    @Override
    public final void onProgress(int position) {
        // List choices go to whichever dialog exists, the face-check one first; with neither, the
        // call does nothing.
        if (this.faceCheckDialog != null) {
            this.faceCheckDialog.updateProgress(position);
        } else if (this.guideDialog != null) {
            this.guideDialog.onChoice(position);
        }
    }

}
