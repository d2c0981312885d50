/*
 * Shows the order as a list with one row per photo and lets the user change copies, toggle the
 * taken date, add photos, open bulk editing or send the order. AdvancedTask fills image sizes and
 * cache paths in the background and then sets a new SettingItemAdapter on the list; it runs at
 * start, directly or after the guide closes, and again when request 30 returns a larger order.
 * Rows edit the PrintItem objects in printInfo directly, and the whole printInfo travels in
 * intents to the other screens. PrintSettingResultListener codes: 0 reopened face results, 1 back,
 * 2 guide, 3 and 4 leave, 5 add, 6 and 7 face check.
 */
package fenralix.app.photoprint.advanced;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.ChoiceDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog;
import app.dialog.GuideDialog;
import app.dialog.MessageDialog;

import util.FileUtil;
import util.ItemCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import com.bumptech.glide.Glide;

import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.photoprint.CountChangeDismissListener;
import fenralix.app.photoprint.PhotoPrintBase;

/**
 * 고급 인화 주문의 설정 목록. 사진마다 한 줄(썸네일, 사이즈, 매수 -/+, 촬영일)을 보이고, 위쪽 버튼으로
 * 나가기, 사진 추가, 전체 편집(AdvancedPrintOption2Activity), 주문(얼굴 검사 뒤)을 한다.
 * 주문은 extra "PRINT_INFO" 로 받고, 장바구니에서 다시 열 때도 extra 가 있으면 그것을 쓴다.
 */
public class AdvancedPrintSettingActivity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {

	public PrintInfo printInfo;
	public Boolean fromCart;
	/**
	 * Index the face-result review has reached; showFaceCheckDialog resumes one past it.
	 */
	public int currentIndex = 0;
	public SettingItemAdapter adapter;
	/**
	 * Dialog returned by checkFaces; onProgress forwards page updates to it.
	 */
	public ChoiceDialog2 choiceDialog;
	public GuideDialog guideDialog;

	/** 줄 썸네일 작업 (같은 뷰의 이전 작업은 취소한다). */
	public final ArrayList<PrintSettingDialogData> runningTasks = new ArrayList<>();

	/* 매수 버튼 연속 누름: AdvancedTouchListener(모드 1)가 센다 */
	public View lastTouchedView;
	public int tapCount = 0;
	/**
	 * Fixed at 5 by the constructor.
	 */
	public final int tapThreshold;
	/**
	 * When true, the next minus or plus click only clears the flag and is swallowed.
	 */
	public boolean suppressClick = false;
	/**
	 * One touch listener in mode 1 is shared by every row's minus and plus buttons.
	 */
	public final AdvancedTouchListener touchListener = new AdvancedTouchListener(this, 1);

	public AdvancedPrintSettingActivity() {
		super(1);
		tapThreshold = 5;
	}

	/**
	 * 사진마다 한 줄. 줄은 재사용되므로 그릴 때마다 표시와 리스너를 모두 다시 정한다.
	 */
	public class SettingItemAdapter extends BaseAdapter {

		/**
		 * Alias for the outer activity, read by row listeners through their adapter reference.
		 */
		public final AdvancedPrintSettingActivity activity = AdvancedPrintSettingActivity.this;

		@Override
		public int getCount() {
			return activity.printInfo.items.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.printInfo.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ItemViews views;
			// A recycled row reuses the ItemViews stored in its tag instead of looking the views
			// up again.
			if (view == null) {
				view = activity.getLayoutInflater().inflate(R.layout.item_advanced_setting, parent, false);
				views = new ItemViews();
				views.thumbnail = (ImageView) view.findViewById(R.id.advanced_item_thumbnail);
				views.sizeText = (TextView) view.findViewById(R.id.advanced_item_size);
				views.label = (TextView) view.findViewById(R.id.advanced_item_count);
				views.minusButton = view.findViewById(R.id.advanced_item_minus);
				views.plusButton = view.findViewById(R.id.advanced_item_plus);
				views.dateLayout = view.findViewById(R.id.advanced_item_date);
				views.dateIcon = (ImageView) view.findViewById(R.id.advanced_item_date_icon);
				views.dateText = (TextView) view.findViewById(R.id.advanced_item_date_text);
				view.setTag(views);
			} else {
				views = (ItemViews) view.getTag();
			}
			PrintItem item = activity.printInfo.items.get(position);
			Glide.with(activity).load(item.imagePath).into(views.thumbnail);
			views.sizeText.setText(FileUtil.getSizeName(item.sizeIndex));

			// 매수: 글자를 누르면 입력 창, -/+ 는 한 장씩. -/+ 의 tag 는 매수 글자, 그 tag 는 줄 번호다.
			views.label.setText(String.valueOf(item.copies));
			// Row position lives on the label and the label on the buttons, so onClick can find
			// the item from the button alone.
			views.label.setTag(position);
			// A new holder is made on each bind, so its captured position matches the row now
			// shown.
			views.label.setOnClickListener(new AdvancedItemViewHolder(this, position, views));
			views.minusButton.setTag(views.label);
			views.minusButton.setOnClickListener(activity);
			views.minusButton.setOnTouchListener(activity.touchListener);
			views.plusButton.setTag(views.label);
			views.plusButton.setOnClickListener(activity);
			views.plusButton.setOnTouchListener(activity.touchListener);

			// 촬영일
			views.dateIcon.setImageResource(item.showTakenDate == 1 ? R.drawable.ic_taken_date_on : R.drawable.ic_taken_date_off);
			views.dateLayout.setOnClickListener(new AdvancedAdapterItem(this, position, views));
			// A new date task on each bind; showPrintSettingDialog cancels any older task for the
			// same date view.
			PrintSettingDialogData data = new PrintSettingDialogData(activity);
			data.dateText = views.dateText;
			data.item = item;
			showPrintSettingDialog(activity, data);
			return view;
		}
	}

	/** 한 줄의 뷰들. */
	public static class ItemViews {
		public ImageView thumbnail;
		public TextView sizeText;
		public TextView label;
		public View minusButton;
		public View plusButton;
		public View dateLayout;
		public ImageView dateIcon;
		public TextView dateText;
	}

	/**
	 * 줄의 촬영일 글자를 새로 그린다. 같은 글자 뷰에 아직 도는 이전 작업은 취소해서 늦은 결과가 새 글자를
	 * 덮지 않게 한다.
	 */
	public static void showPrintSettingDialog(AdvancedPrintSettingActivity activity, PrintSettingDialogData data) {
		// Removal goes through the iterator so the list can change during the scan.
		Iterator<PrintSettingDialogData> iterator = activity.runningTasks.iterator();
		while (iterator.hasNext()) {
			PrintSettingDialogData running = iterator.next();
			// Views are compared by identity; a recycled row keeps the same dateText, so its
			// earlier task is cancelled.
			if (running.dateText == data.dateText) {
				running.cancel(true);
				iterator.remove();
			}
		}
		// The new task is started and then tracked.
		data.execute();
		activity.runningTasks.add(data);
	}

	/** 얼굴 검사 결과 창을 지금 사진 다음부터 다시 연다. */
	public static void showFaceCheckDialog(AdvancedPrintSettingActivity activity) {
		activity.showFaceResults(activity.printInfo, activity.currentIndex + 1, new PrintSettingResultListener(activity, 0));
	}

	/** "N장으로 변경하시겠습니까?" 에 예를 하면 그 줄의 매수와 글자를 바꾼다. */
	public static void confirmCountChange(AdvancedPrintSettingActivity activity, int position, int count, TextView label) {
		// %,d groups digits by the default locale, e.g. 1234 becomes 1,234 in an English locale.
		String message = String.format(Locale.getDefault(), "%,d장으로 변경하시겠습니까?", count);
		Dialog dialog = new MessageDialog(activity, message);
		// The message dialog's dismissal goes to CountChangeDismissListener mode 1 with the row,
		// count and label.
		dialog.setOnDismissListener(new CountChangeDismissListener(activity, position, count, label, 1));
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advanced_setting);
		this.fromCart = Boolean.valueOf(getIntent().getBooleanExtra("fromcart", false));
		// 편집 화면에서 돌아올 때도 extra 로 온 주문이 가장 새것이다.
		this.printInfo = (PrintInfo) getIntent().getSerializableExtra("PRINT_INFO");

		// Registers this activity for the four top buttons.
		listenTo(R.id.advanced_setting_leave, R.id.advanced_setting_add, R.id.advanced_setting_edit, R.id.advanced_setting_print);

		// 처음에는 안내를 보이고, 닫히면(PrintSettingResultListener 2) 목록을 채운다.
		if (getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("fenralix_advanced_photoprint_guide", true)) {
			this.guideDialog = new GuideDialog(this, "fenralix_advanced_photoprint_guide");
			this.guideDialog.setOnDismissListener(new PrintSettingResultListener(this, 2));
			this.guideDialog.show();
		} else {
			// Without the guide, the list is loaded straight away.
			new AdvancedTask(this, 0).execute();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.advanced_item_minus || id == R.id.advanced_item_plus) {
			// 다섯 번 눌러 입력 창이 열린 뒤의 클릭은 먹는다.
			if (this.suppressClick) {
				this.suppressClick = false;
				return;
			}
			TextView label = (TextView) v.getTag();
			// The row comes from the label's tag, which getView keeps current for recycled rows.
			PrintItem item = this.printInfo.items.get((Integer) label.getTag());
			// Copies stay within 1 to 9999; a press at a limit changes nothing.
			if (id == R.id.advanced_item_minus && item.copies > 1)
				item.copies--;
			else if (id == R.id.advanced_item_plus && item.copies < 9999)
				item.copies++;
			// Only this label is redrawn; the rest of the list is not refreshed.
			label.setText(String.valueOf(item.copies));
		} else if (id == R.id.advanced_setting_leave) {
			ConfirmDialog dialog;
			// fromCart is unboxed here; it is set in onCreate and is never null after that.
			if (this.fromCart) {
				dialog = new ConfirmDialog(this, "편집을 취소하고 장바구니로 이동하시겠습니까?\n수정된 내용을 적용하려면 -> 키를 눌러 장바구니에 저장해야 합니다.\n", "이동", "취소");
				dialog.setOnDismissListener(new PrintSettingResultListener(this, 3));
			} else {
				dialog = new ConfirmDialog(this, "편집을 취소하고 메뉴로 이동하시겠습니까?\n수정된 내용을 적용하려면 -> 키를 눌러 장바구니에 저장해야 합니다.\n", "이동", "취소");
				dialog.setOnDismissListener(new PrintSettingResultListener(this, 4));
			}
			dialog.show();
		} else if (id == R.id.advanced_setting_add) {
			// 고른 사이즈로 사진을 더한다 (PrintSettingResultListener 5, 요청 30).
			ChoiceDialog dialog = new ChoiceDialog(this);
			dialog.setOnDismissListener(new PrintSettingResultListener(this, 5));
			dialog.show();
		} else if (id == R.id.advanced_setting_edit) {
			// The bulk option screen reads the first item, so an empty order stays here.
			if (this.printInfo.items.isEmpty())
				return;
			Intent intent = new Intent(this, AdvancedPrintOption2Activity.class);
			intent.putExtra("PRINT_INFO", this.printInfo);
			intent.putExtra("fromcart", this.fromCart);
			leave(intent);
		} else if (id == R.id.advanced_setting_print) {
			// checkFaces takes the previous dialog and returns the one to keep; codes 6 and 7 are
			// its two outcomes.
			this.choiceDialog = checkFaces(this.printInfo, this.choiceDialog, new PrintSettingResultListener(this, 6), new PrintSettingResultListener(this, 7));
		}
	}

	@Override
	public final void onProgress(int page) {
		this.choiceDialog.updateProgress(page);
	}

	@Override
	public void onBackPressed() {
		// 장바구니에서 왔으면 묻지 않고 장바구니로 돌아간다.
		if (this.fromCart) {
			// Goes straight to the cart, dropping unsaved edits without a prompt.
			leave(new Intent(this, CartActivity.class));
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(this, "편집을 취소하고\n메인화면으로 이동하시겠습니까?", "예", "아니오");
		dialog.setOnDismissListener(new PrintSettingResultListener(this, 1));
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 사진 추가(요청 30)에서 늘어난 주문이 돌아온다.
		if (resultCode == Activity.RESULT_OK && requestCode == 30) {
			this.printInfo = (PrintInfo) data.getSerializableExtra("PRINT_INFO");
			// The task is rerun so the larger order gets sizes, cache paths and a fresh adapter.
			new AdvancedTask(this, 0).execute();
		}
	}
}
