/*
 * Collects one set of bulk print options and hands them to dialog dismiss listeners that apply
 * them to every photo in the order. Each option lives in an activity field where -1 means not
 * chosen. Clicks toggle or step those fields, and updateViews or applyColorSetting redraws the
 * labels. Modal dialogs carry the flow: listener code 0 follows the taken-date notice, 1 the
 * taken-date question, 2 apply-all, 3 and 4 the face check before printing, 5 the size choice and
 * 6 the reopened face results.
 */
package fenralix.app.photoprint.advanced;

import model.PrintInfo;
import model.PrintItem;

import app.dialog.CheckDialog;
import app.dialog.ChoiceDialog;
import app.dialog.ChoiceDialog2;
import app.dialog.ConfirmDialog;

import util.ItemCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import fenralix.app.R;
import fenralix.app.photoprint.PhotoPrintBase;

/**
 * 고급 인화 주문의 전체 옵션 화면. 고른 옵션(매수, 인화방식, 보정, 테두리, 사이즈, 촬영일)을
 * "전체적용"으로 모든 사진에 넣는다 (PrintOption2DismissListener 2). -1 은 고르지 않음이다.
 * 보정과 인화지는 늘 적용되므로 첫 사진의 값에서 시작한다.
 */
public class AdvancedPrintOption2Activity extends PhotoPrintBase implements View.OnClickListener, ItemCallback {

	/**
	 * Order received in the PRINT_INFO extra; the same object is put back into the intent when
	 * returning to the setting list.
	 */
	public PrintInfo printInfo;
	public Boolean fromCart;
	/**
	 * Index the face-result review has reached; showFaceCheckDialog resumes one past it.
	 */
	public int currentIndex = 0;
	/**
	 * Dialog returned by checkFaces; onProgress forwards page updates to it, so it has to exist
	 * before any progress arrives.
	 */
	public ChoiceDialog2 choiceDialog;

	/** 매수 (0 이하 = 고르지 않음). */
	public int copies = -1;
	/** 인화방식 1 인화지맞춤, 2 이미지맞춤. */
	public int paperWidth = -1;
	/** 인화지 종류. */
	public int marginTop;
	/** 보정 1 밝게보정, 2 보정안함. */
	public int marginLeft;
	/** 사이즈 번호. */
	public int frameIndex = -1;
	/** 테두리 1 있음, 0 없음. */
	public int filterIndex = -1;
	/** 촬영일 1 넣기, 0 빼기. */
	public int colorMode = -1;

	public AdvancedPrintOption2Activity() {
		super(1);
	}

	/** 얼굴 검사 결과 창을 지금 사진 다음부터 다시 연다. */
	public static void showFaceCheckDialog(AdvancedPrintOption2Activity activity) {
		// Starting at currentIndex + 1 skips the photo whose result was just handled.
		activity.showFaceResults(activity.printInfo, activity.currentIndex + 1, new PrintOption2DismissListener(activity, 6));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advanced_option2);
		this.printInfo = (PrintInfo) getIntent().getSerializableExtra("PRINT_INFO");
		this.fromCart = Boolean.valueOf(getIntent().getBooleanExtra("fromcart", false));
		// items.get(0) needs at least one photo; the setting screen only opens this screen when
		// its item list is not empty.
		PrintItem first = this.printInfo.items.get(0);
		this.marginTop = first.paperType;
		this.marginLeft = first.correction;
		listenTo(R.id.advanced_option2_back, R.id.advanced_option2_print, R.id.advanced_option2_minus, R.id.advanced_option2_plus,
				R.id.advanced_option2_type, R.id.advanced_option2_correction, R.id.advanced_option2_border, R.id.frameText, R.id.advanced_option2_date, R.id.advanced_option2_apply);
		updateViews();
	}

	/* 고른 값들을 글자로 보인다 */
	public final void updateViews() {
		((TextView) findViewById(R.id.advanced_option2_copies)).setText(this.copies > 0 ? "수량: " + this.copies + "장" : "수량: 변경안함");
		((TextView) findViewById(R.id.advanced_option2_type)).setText(this.paperWidth == 1 ? "인화방식: 인화지맞춤" : this.paperWidth == 2 ? "인화방식: 이미지맞춤" : "인화방식: 변경안함");
		((TextView) findViewById(R.id.advanced_option2_correction)).setText(this.marginLeft == 1 ? "보정: 밝게보정" : "보정: 보정안함");
		((TextView) findViewById(R.id.advanced_option2_border)).setText(this.filterIndex == 1 ? "테두리: 있음" : this.filterIndex == 0 ? "테두리: 없음" : "테두리: 변경안함");
	}

	/** 촬영일 안내가 닫힌 뒤: 모든 사진에 촬영일을 넣을지 묻는다 (PrintOption2DismissListener 1). */
	public final void applyTakenDate() {
		ConfirmDialog dialog = new ConfirmDialog(this, "사진 전체에 촬영일을 넣으시겠습니까?", "넣기", "빼기");
		dialog.setOnDismissListener(new PrintOption2DismissListener(this, 1));
		dialog.show();
	}

	/** 고른 촬영일 값을 보인다. */
	public final void applyColorSetting() {
		((TextView) findViewById(R.id.advanced_option2_date)).setText(this.colorMode == 1 ? "촬영일: 넣기" : "촬영일: 빼기");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.advanced_option2_back) {
			onBackPressed();
		} else if (id == R.id.advanced_option2_minus) {
			// Minus stops at 1, so a chosen count never falls back to not chosen; from -1 it
			// leaves the value as it is.
			if (this.copies > 1)
				this.copies--;
			updateViews();
		} else if (id == R.id.advanced_option2_plus) {
			// From not chosen, plus jumps straight to 1; after that it steps up to a cap of 9999,
			// e.g. -1 → 1 → 2.
			if (this.copies < 1)
				this.copies = 1;
			else if (this.copies < 9999)
				this.copies++;
			updateViews();
		} else if (id == R.id.advanced_option2_type) {
			// Flips between 1 and 2; from -1 the first tap picks 1, and the not-chosen state can't
			// be reached again from this control.
			this.paperWidth = this.paperWidth == 1 ? 2 : 1;
			updateViews();
		} else if (id == R.id.advanced_option2_correction) {
			// Correction starts from the first photo's value, so it is never shown as unchanged,
			// only as one of its two states.
			this.marginLeft = this.marginLeft == 1 ? 2 : 1;
			updateViews();
		} else if (id == R.id.advanced_option2_border) {
			// Border flips between 1 and 0; the first tap from -1 gives 1.
			this.filterIndex = this.filterIndex == 1 ? 0 : 1;
			updateViews();
		} else if (id == R.id.frameText) {
			ChoiceDialog dialog = new ChoiceDialog(this);
			dialog.setOnDismissListener(new PrintOption2DismissListener(this, 5));
			dialog.show();
		} else if (id == R.id.advanced_option2_date) {
			// 촬영일 안내는 "다시 보지 않기" 전까지 먼저 보인다 (PrintOption2DismissListener 0).
			if (getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("photoprint_taken_date", true)) {
				CheckDialog dialog = new CheckDialog(this);
				dialog.type = 3;
				dialog.setOnDismissListener(new PrintOption2DismissListener(this, 0));
				dialog.show();
			} else {
				// With the notice turned off, the yes/no question opens directly.
				applyTakenDate();
			}
		} else if (id == R.id.advanced_option2_apply) {
			ConfirmDialog dialog = new ConfirmDialog(this, "선택하신 옵션을 사진 전체에 적용하시겠습니까?", "적용", "취소");
			dialog.setOnDismissListener(new PrintOption2DismissListener(this, 2));
			dialog.show();
		} else if (id == R.id.advanced_option2_print) {
			// checkFaces takes the previous dialog and returns the one to keep; listener codes 3
			// and 4 are its two outcomes.
			this.choiceDialog = checkFaces(this.printInfo, this.choiceDialog, new PrintOption2DismissListener(this, 3), new PrintOption2DismissListener(this, 4));
		}
	}

	@Override
	public final void onProgress(int page) {
		this.choiceDialog.updateProgress(page);
	}

	@Override
	public void onBackPressed() {
		// 설정 목록으로 돌아간다. 적용한 옵션은 주문과 함께 간다.
		Intent intent = new Intent(this, AdvancedPrintSettingActivity.class);
		// The order is passed back whole, so options applied here travel to the setting list.
		intent.putExtra("PRINT_INFO", this.printInfo);
		intent.putExtra("fromcart", this.fromCart);
		leave(intent);
	}
}
