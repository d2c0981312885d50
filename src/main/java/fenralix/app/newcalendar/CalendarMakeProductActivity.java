/*
 * Builds a product-making screen with three rows and a photo cell, and keeps the chosen paper and
 * size indexes in fields. The paper and size rows both go through showPaperSize. That method
 * passes the current index to a PaperSizeDialog. Only when the dialog is confirmed does it store
 * the new index and rewrite the matching row.
 */
package fenralix.app.newcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ActionClickListener;
import app.dialog.PaperSizeDialog;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;
import fenralix.app.drag.CalendarImageCell;
import photos.CalendarImageActivity;

/**
 * 달력 상품 만들기 화면. 이전 버튼은 ActionClickListener 24로 onBackPressed에 이어진다.
 * 용지 줄은 PaperSizeDialog("Paper"), 사이즈 줄은 달력 종류(Intent "CalendarType": "DESK", "WALL2",
 * "WALL")의 PaperSizeDialog를 열고, 고른 옵션을 줄에 보여 준다. 사진 줄은 달력 사진 화면을 열고,
 * 아래의 사진 칸(photoCell)은 끌었다 놓으면 제자리로 미끄러져 돌아간다.
 */
public class CalendarMakeProductActivity extends ProductScreenActivity {

	private static final String[] PAPER_NAMES = {"유광", "무광"};

	public String calendarType;
	public int paperOption;
	public int sizeOption;
	public TextView paperRow;
	public TextView sizeRow;
	public CalendarImageCell photoCell;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		calendarType = getIntent().getStringExtra("CalendarType");
		// Without the extra the desk type is used, so the size dialog never gets a null type.
		if (calendarType == null) {
			calendarType = "DESK";
		}
		setUpScreen("상품 만들기", null);
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 24));
		// The lambdas read paperOption and sizeOption when clicked, so a reopened dialog starts
		// from the last confirmed choice.
		paperRow = addRow("용지: " + PAPER_NAMES[paperOption], v -> showPaperSize("Paper", paperOption));
		// The size row shows a one-based number, so index 0 reads as 1 and index 2 as 3.
		sizeRow = addRow("사이즈: " + (sizeOption + 1), v -> showPaperSize(calendarType, sizeOption));
		addRow("사진", v -> startActivity(new Intent(this, CalendarImageActivity.class)));
		photoCell = new CalendarImageCell(this);
		photoCell.showPickedPhoto();
		content.addView(photoCell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
	}

	private void showPaperSize(String type, int current) {
		PaperSizeDialog dialog = new PaperSizeDialog(this, type, current);
		dialog.setOnDismissListener(d -> {
			if (!dialog.confirmed) {
				return;
			}
			// The type string picks the field, so every calendar type, including DESK, WALL2 and
			// WALL, lands in the size branch.
			if (type.equals("Paper")) {
				paperOption = dialog.selectedOption;
				paperRow.setText("용지: " + PAPER_NAMES[paperOption]);
			} else {
				sizeOption = dialog.selectedOption;
				sizeRow.setText("사이즈: " + (sizeOption + 1));
			}
		});
		dialog.show();
	}
}
