/*
 * Keeps the all-photo option choices in plain int fields and redraws their labels through
 * updateViews after each tap. Dialogs report back through Option2DialogListener, whose mode names
 * the dialog: 0 is the taken-date notice, 1 the taken-date question, 2 the apply confirmation, 3
 * and 4 the face-check dialogs, 5 the size choice and 6 the resumed face check. The face-check
 * ChoiceDialog2 is kept in faceCheckDialog so onProgress can forward row picks to it.
 * onBackPressed hands the order back to the settings list.
 */
package fenralix.app.photoprint.careful;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.CheckDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog;
import app.dialog.ConnectionResultDialog;
import app.dialog.SizeChoiceDialog;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoPrintBase;
import model.PrintInfo;
import util.ItemCallback;

/**
 * 꼼꼼 인화의 전체 옵션 화면: 매수, 사이즈, 인화 방식, 밝게보정, 테두리, 촬영일을 골라 "전체적용"으로 주문의 모든 사진에
 * 한 번에 적용한다(Option2DialogListener 2). 고르지 않은 값은 -1 이다(매수와 밝게보정은 0 이하도 "변경안함").
 * "->" 는 얼굴 검사를 거쳐 장바구니로 간다.
 */
public class CarefulPrintOption2Activity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {
	public PrintInfo printInfo;
	/**
	 * Boxed Boolean, filled in onCreate from the fromcart extra with a default of false.
	 */
	public Boolean fromCart;
	/** 얼굴 검사에서 걸린 사진의 순서. */
	public int selectedIndex = -1;
	public ChoiceDialog2 faceCheckDialog;

	/** 전체 적용할 값 (-1 = 고르지 않음). */
	public int copies = -1;
	/** 1 = 밝게보정, 2 = 보정안함. */
	public int brightness = -1;
	/** 테두리와 인화 방식은 언제나 적용되므로 처음부터 값이 있다 (테두리없음, 인화지맞춤). */
	public int border = 0;
	/**
	 * 1 shows 인화지맞춤 and 2 shows 이미지맞춤, and the type button toggles between the two.
	 */
	public int trim = 1;
	public int sizeIndex = -1;
	public int colorOption = -1;
	public int dateOption = -1;

	public CarefulPrintOption2Activity() {
		super(2);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_careful_option2);
		this.printInfo = (PrintInfo) getIntent().getSerializableExtra("PRINT_INFO");
		this.fromCart = getIntent().getBooleanExtra("fromcart", false);
		listenTo(R.id.act_careful2_back, R.id.act_careful2_print, R.id.act_careful2_minus, R.id.act_careful2_plus,
				R.id.act_careful2_size, R.id.act_careful2_type, R.id.act_careful2_bright, R.id.act_careful2_border,
				R.id.act_careful2_date, R.id.act_careful2_apply);
		// Draws the initial labels so unchosen values already show their 변경안함 text before any tap.
		updateViews();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.act_careful2_back) {
			onBackPressed();
		} else if (id == R.id.act_careful2_minus) {
			// Minus never takes a chosen count below 1, and it does nothing while copies is still
			// -1.
			if (this.copies > 1) {
				this.copies--;
			}
			updateViews();
		} else if (id == R.id.act_careful2_plus) {
			if (this.copies < 9999) {
				// The max with 0 lets the first tap jump from -1 straight to 1 instead of 0, and
				// the 9999 check caps the count.
				this.copies = Math.max(this.copies, 0) + 1;
			}
			updateViews();
		} else if (id == R.id.act_careful2_size) {
			SizeChoiceDialog dialog = new SizeChoiceDialog(this);
			dialog.setOnDismissListener(new Option2DialogListener(this, 5));
			dialog.show();
		} else if (id == R.id.act_careful2_type) {
			this.trim = this.trim == 1 ? 2 : 1;
			updateViews();
		} else if (id == R.id.act_careful2_bright) {
			// The first tap moves brightness from -1 to 1. Later taps alternate between 1 and 2,
			// so the value never returns to unchosen.
			this.brightness = this.brightness == 1 ? 2 : 1;
			updateViews();
		} else if (id == R.id.act_careful2_border) {
			// border starts at 0, so the first tap gives 테두리있음.
			this.border = this.border == 1 ? 0 : 1;
			updateViews();
		} else if (id == R.id.act_careful2_date) {
			// 촬영일 안내는 "다시 보지 않기" 전까지 먼저 보인다.
			if (getSharedPreferences("fenralix_photo", MODE_PRIVATE).getBoolean("photoprint_taken_date", true)) {
				CheckDialog dialog = new CheckDialog(this);
				dialog.type = 3;
				dialog.setOnDismissListener(new Option2DialogListener(this, 0));
				dialog.show();
			} else {
				// With the notice turned off, the question opens directly and
				// Option2DialogListener 0 is skipped.
				onTakenDateChecked();
			}
		} else if (id == R.id.act_careful2_apply) {
			ConfirmDialog dialog = new ConfirmDialog(this, "선택하신 옵션을 사진 전체에 적용하시겠습니까?", "적용", "취소");
			dialog.setOnDismissListener(new Option2DialogListener(this, 2));
			dialog.show();
		} else if (id == R.id.act_careful2_print) {
			// 얼굴 검사가 꺼져 있으면 바로 주문한다. 선택 창에 이미 답한 주문은 검사 창부터 연다.
			this.faceCheckDialog = checkFaces(this.printInfo, this.faceCheckDialog, new Option2DialogListener(this, 3), new Option2DialogListener(this, 4));
		}
	}

	/** 촬영일 안내를 닫은 뒤: 모든 사진에 촬영일을 넣을지 묻는다 (Option2DialogListener 1). */
	public final void onTakenDateChecked() {
		ConfirmDialog dialog = new ConfirmDialog(this, "사진 전체에 촬영일을 넣으시겠습니까?", "넣기", "빼기");
		dialog.setOnDismissListener(new Option2DialogListener(this, 1));
		dialog.show();
	}

	/** 촬영일 선택이 바뀌었다. */
	public final void onTakenDateChanged() {
		updateViews();
	}

	/** 고른 값을 글자로 보여 준다. 사이즈 글자는 Option2DialogListener 5 가 적는다. */
	public final void updateViews() {
		((TextView) findViewById(R.id.act_careful2_tv_count)).setText(this.copies > 0 ? this.copies + "장" : "변경안함");
		((TextView) findViewById(R.id.act_careful2_type)).setText(this.trim == 1 ? "인화지맞춤" : "이미지맞춤");
		((TextView) findViewById(R.id.act_careful2_bright)).setText(this.brightness > 0 ? (this.brightness == 1 ? "밝게보정" : "보정안함") : "보정 변경안함");
		((TextView) findViewById(R.id.act_careful2_border)).setText(this.border == 1 ? "테두리있음" : "테두리없음");
		((TextView) findViewById(R.id.act_careful2_date)).setText(this.dateOption < 0 ? "촬영일 변경안함" : (this.dateOption == 1 ? "촬영일있음" : "촬영일없음"));
	}

	/** 얼굴 검사 선택 창의 줄 선택을 그 창에 돌려준다. */
	@Override
	public final void onProgress(int which) {
		// Requires faceCheckDialog to have been set by the print button's checkFaces call.
		this.faceCheckDialog.updateProgress(which);
	}

	/**
	 * 걸린 사진을 그대로 두기로 한 뒤 다음 사진부터 얼굴 검사를 이어 간다 (RefreshRunnable 3-5).
	 */
	public static void showFaceCheckDialog(CarefulPrintOption2Activity activity) {
		ConnectionResultDialog dialog = new ConnectionResultDialog(activity, activity.printInfo);
		// Starts one past selectedIndex, so the kept photo is not flagged again: with
		// selectedIndex 2 the check resumes at photo 3.
		dialog.index = activity.selectedIndex + 1;
		dialog.setOnDismissListener(new Option2DialogListener(activity, 6));
		dialog.show();
	}

	/** 설정 목록으로 돌아간다. 장바구니에서 연 주문이면 설정 목록이 sharedPrintInfo 를 읽으므로 그곳에 넘긴다. */
	@Override
	public final void onBackPressed() {
		// For cart orders the order goes into both sharedPrintInfo and the intent extra.
		if (this.fromCart) {
			CarefulPrintSettingActivity.sharedPrintInfo = this.printInfo;
		}
		Intent intent = new Intent(this, CarefulPrintSettingActivity.class);
		intent.putExtra("PRINT_INFO", this.printInfo);
		intent.putExtra("fromcart", this.fromCart);
		leave(intent);
	}
}
