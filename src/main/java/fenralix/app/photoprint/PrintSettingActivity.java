/*
 * Shows the order as one ListView row per photo; rows change copies directly or open the
 * single-photo editor and date options. The header buttons open the all-options screen or run the
 * face check before ordering. The order comes through BitmapLruCache.getInstance().printInfo, is
 * cleared from it on arrival, and is put back before leaving for PrintOption1Activity or
 * PrintOption2Activity. Row thumbnails are ItemUpdateTask jobs tracked in updateTasks, so a
 * recycled row's ImageView only receives its newest job.
 */
package fenralix.app.photoprint;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.dialog.ChoiceDialog2;
import app.dialog.MessageDialog;
import fenralix.app.CartActivity;
import fenralix.app.R;
import model.PrintInfo;
import model.PrintItem;
import util.ItemCallback;

/**
 * 사진 인화 설정 목록: 주문의 사진마다 한 줄 (썸네일, 파일 이름, 매수, 인화 방식, 테두리, 촬영일).
 * 주문은 BitmapLruCache.getInstance().printInfo 로 넘겨받는다.
 */
public class PrintSettingActivity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {
    public PrintInfo printInfo;
    public Boolean fromCart;
    /** 얼굴 검사 결과에서 고른 사진. */
    public int selectedIndex = -1;
    public ListView listView;
    public SettingItemAdapter adapter;
    public ChoiceDialog2 faceCheckDialog;
    /**
     * Thumbnail jobs started by runItemUpdate; an entry leaves only when a newer job for the same
     * ImageView replaces it.
     */
    public final ArrayList<ItemUpdateTask> updateTasks = new ArrayList<>();
    /** 줄의 −/+ 를 같은 뷰에서 repeatInterval 번 누르면 매수 입력 창이 뜬다 (TapCountTouchListener). */
    public View pressedView;
    public int repeatCount = 0;
    public final int repeatInterval = 5;
    /**
     * Checked and cleared by onClick: while true, the next minus or plus click is dropped.
     */
    public boolean longPressed;
    public final TapCountTouchListener tapCountTouchListener = new TapCountTouchListener(this, 1);

    public PrintSettingActivity() {
        super(0);
    }

    /** "N장으로 변경하시겠습니까?" 에 예를 하면 그 줄의 매수와 글자를 바꾼다. */
    public static void updateQuantity(PrintSettingActivity activity, int position, int quantity, TextView label) {
        // %,d groups digits by the default locale, so 1234 prints as 1,234 where commas are used.
        Dialog dialog = new MessageDialog(activity, String.format(Locale.getDefault(), "%,d장으로 변경하시겠습니까?", quantity));
        // Row position, new quantity and label go to CountChangeDismissListener type 0, which acts
        // on the answer.
        dialog.setOnDismissListener(new CountChangeDismissListener(activity, position, quantity, label, 0));
        dialog.show();
    }

    /** 줄 썸네일 작업을 시작한다. 같은 ImageView 에 걸린 이전 작업은 멈춘다. */
    public static void runItemUpdate(PrintSettingActivity activity, ItemUpdateTask task) {
        // Walks backwards so remove(i) does not shift entries not yet visited.
        for (int i = activity.updateTasks.size() - 1; i >= 0; i--) {
            ItemUpdateTask old = activity.updateTasks.get(i);
            // ListView recycles row views, so an older job still filling an ImageView that now
            // shows another photo is cancelled before the new one starts.
            if (old.previewImage == task.previewImage) {
                old.cancel(true);
                activity.updateTasks.remove(i);
            }
        }
        activity.updateTasks.add(task);
        task.execute();
    }

    /** 얼굴 검사 결과 창을 고른 사진 다음부터 다시 연다. */
    public static void showFaceCheckDialog(PrintSettingActivity activity) {
        // selectedIndex starts at -1, so without a selection this resumes from photo 0.
        activity.showFaceResults(activity.printInfo, activity.selectedIndex + 1, new DialogResultDismissListener(new ExecutorPool(activity, 0), 0));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_print_setting);
        this.printInfo = BitmapLruCache.getInstance().printInfo;
        BitmapLruCache.getInstance().printInfo = null;
        this.fromCart = getIntent().getBooleanExtra("fromcart", false);
        ((TextView) findViewById(R.id.setting_title)).setText("사진 인화 (" + this.printInfo.items.size() + "장)");
        this.listView = (ListView) findViewById(R.id.setting_list);
        this.adapter = new SettingItemAdapter();
        this.listView.setAdapter(this.adapter);
        listenTo(R.id.setting_back, R.id.setting_edit_all, R.id.setting_order);
    }

    @Override
    public void onBackPressed() {
        // Opened from the cart, Back returns to CartActivity; otherwise leave gets null.
        leave(this.fromCart ? new Intent(this, CartActivity.class) : null);
    }

    @Override
    public void onProgress(int i) {
        this.faceCheckDialog.updateProgress(i);
    }

    /** 사진 한 장 편집 화면을 position 에서 연다. */
    public void openEditor(int position) {
        Intent intent = new Intent(this, PrintOption1Activity.class);
        // Put back before leaving so PrintOption1Activity can read the order.
        BitmapLruCache.getInstance().printInfo = this.printInfo;
        intent.putExtra("fromcart", this.fromCart);
        intent.putExtra("curIndex", position);
        leave(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_back) {
            onBackPressed();
        } else if (id == R.id.setting_edit_all) {
            Intent intent = new Intent(this, PrintOption2Activity.class);
            BitmapLruCache.getInstance().printInfo = this.printInfo;
            intent.putExtra("fromcart", this.fromCart);
            leave(intent);
        } else if (id == R.id.setting_order) {
            // The previous dialog is passed in and the result kept so onProgress can update it.
            this.faceCheckDialog = checkFaces(this.printInfo, this.faceCheckDialog, new DialogResultDismissListener(new ExecutorPool(this, 0), 0), new ExecutorPool(this, 0));
        } else if (id == R.id.setting_preview) {
            // The preview ImageView's tag is the row position set in getView.
            openEditor((Integer) view.getTag());
        } else if (id == R.id.setting_minus || id == R.id.setting_plus) {
            // 다섯 번째 누름은 TapCountTouchListener 가 매수 입력 창으로 받았다.
            if (this.longPressed) {
                // Reset so only the one click after the quantity dialog is dropped.
                this.longPressed = false;
                return;
            }
            // The button's tag is the row's quantity TextView, whose own tag is the row position.
            TextView label = (TextView) view.getTag();
            PrintItem item = this.printInfo.items.get((Integer) label.getTag());
            // Keeps copies within 1 to 9999; at a bound the value stays but the label is still
            // rewritten.
            if (id == R.id.setting_minus && item.copies > 1) {
                item.copies--;
            } else if (id == R.id.setting_plus && item.copies < 9999) {
                item.copies++;
            }
            // Only this label changes; the list is not redrawn.
            label.setText(String.valueOf(item.copies));
        }
    }

    /** 설정 목록 어댑터: 주문의 사진마다 한 줄. */
    public class SettingItemAdapter extends BaseAdapter {
        public final PrintSettingActivity activity = PrintSettingActivity.this;

        @Override
        public int getCount() {
            return this.activity.printInfo.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.activity.printInfo.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ItemHolder holder;
            // Views are inflated and looked up only when no recycled row is given; a recycled row
            // brings its ItemHolder in its tag.
            if (view == null) {
                view = this.activity.getLayoutInflater().inflate(R.layout.item_print_setting, parent, false);
                holder = new ItemHolder();
                holder.previewImage = (ImageView) view.findViewById(R.id.setting_preview);
                holder.nameText = (TextView) view.findViewById(R.id.setting_name);
                holder.minusButton = view.findViewById(R.id.setting_minus);
                holder.plusButton = view.findViewById(R.id.setting_plus);
                holder.quantityLayout = view.findViewById(R.id.setting_quantity_layout);
                holder.quantityText = (TextView) view.findViewById(R.id.setting_quantity);
                holder.typeText = (TextView) view.findViewById(R.id.setting_type);
                holder.borderText = (TextView) view.findViewById(R.id.setting_border);
                holder.takenDateLayout = view.findViewById(R.id.setting_date_layout);
                holder.takenDateIcon = (ImageView) view.findViewById(R.id.setting_date_icon);
                view.setTag(holder);
            } else {
                holder = (ItemHolder) view.getTag();
            }
            PrintItem item = this.activity.printInfo.items.get(position);
            holder.nameText.setText(new File(item.imagePath).getName());
            holder.quantityText.setText(String.valueOf(item.copies));
            // Only a value of 1 shows the "with" text; any other printType, border or
            // showTakenDate shows the other choice.
            holder.typeText.setText(item.printType == 1 ? "인화지맞춤" : "이미지맞춤");
            holder.borderText.setText(item.border == 1 ? "테두리있음" : "테두리없음");
            holder.takenDateIcon.setImageResource(item.showTakenDate == 1 ? R.drawable.ic_taken_date_on : R.drawable.ic_taken_date_off);
            // Tags and listeners are reset on every bind, since a recycled row may have belonged
            // to another position.
            holder.previewImage.setTag(position);
            holder.previewImage.setOnClickListener(this.activity);
            // 5번 누름은 버튼의 태그(매수 TextView)와 그 태그(줄 번호)로 줄을 찾는다.
            holder.quantityText.setTag(position);
            holder.minusButton.setTag(holder.quantityText);
            holder.plusButton.setTag(holder.quantityText);
            holder.minusButton.setOnClickListener(this.activity);
            holder.plusButton.setOnClickListener(this.activity);
            holder.minusButton.setOnTouchListener(this.activity.tapCountTouchListener);
            holder.plusButton.setOnTouchListener(this.activity.tapCountTouchListener);
            holder.quantityLayout.setOnClickListener(new PrintDateOptionClickListener(this, position, holder));
            holder.takenDateLayout.setOnClickListener(new TakenDateClickListener(this, position, holder));
            // A new thumbnail job per bind; runItemUpdate cancels the job a recycled ImageView was
            // still running.
            ItemUpdateTask task = new ItemUpdateTask(this.activity);
            task.previewImage = holder.previewImage;
            task.item = item;
            PrintSettingActivity.runItemUpdate(this.activity, task);
            return view;
        }
    }
}
