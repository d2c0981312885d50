/*
 * Builds one PhotoBookItem per code, each with the same minimum and maximum page counts, and
 * starts with the first item as the chosen paper. It adds a paper row, one row for each selected
 * photo, and then the photo cell. The paper dialog gets the whole book and the current index. It
 * changes the choice only when chosen with a non-null item.
 */
package fenralix.app.newphotobook;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.ActionClickListener;
import app.dialog.PhotoBookOptionDialog;
import app.dialog.PreviewHolder;
import app.dialog.ScanThread;
import fenralix.app.drag.NewPhotoBookImageCell;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;
import model.PageItem;
import model.PhotoTagRegistry;
import model.SelectionTag;
import util.ActivityUtil;

/**
 * 포토북 디자인 수정 화면. 이전 버튼은 ActionClickListener의 기본 갈래(코드 29)로 onBackPressed에
 * 이어진다. 용지 줄은 PhotoBookOptionDialog로 포토북의 용지(Intent "PaperCodes", 쉼표로 나눈
 * 상품 코드; "MinPage"/"MaxPage" 페이지 수)를 고르게 하고, 고른 용지를 줄에 보여 준다. 고른 사진마다
 * 페이지 줄이 있어 누르면 얼굴 영역과 함께 미리보기(PreviewHolder)로 보이고, 아래의 사진 칸(photoCell)은
 * 끌었다 놓으면 제자리로 미끄러져 돌아간다.
 */
public class PhotoBookDesignUpdateActivity extends ProductScreenActivity {

	public final PhotoBook photoBook = new PhotoBook();
	public int paperIndex;
	public PhotoBookItem paper;
	public TextView paperRow;
	public NewPhotoBookImageCell photoCell;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String codes = getIntent().getStringExtra("PaperCodes");
		// Without the extra, the four default codes are used.
		for (String code : (codes == null ? "GP,LF,MP,PP" : codes).split(",")) {
			PhotoBookItem item = new PhotoBookItem(code);
			// The limits are read for each item but come out the same for all, defaulting to 20
			// and 100.
			item.minPages = getIntent().getIntExtra("MinPage", 20);
			item.maxPages = getIntent().getIntExtra("MaxPage", 100);
			photoBook.items.add(item);
		}
		paper = photoBook.items.get(0);
		setUpScreen("디자인 수정", null);
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, 29));
		paperRow = addRow("용지: " + paper.code, v -> showPaperOption());
		// Each page label uses the child count at the moment it is added, so the numbering
		// includes the rows already in content, such as the paper row.
		for (SelectionTag tag : PhotoTagRegistry.selected)
			addRow("페이지 " + content.getChildCount(), v -> new PreviewHolder(this,
					new PageItem(tag.path, ActivityUtil.getRotation(tag.path), ScanThread.detect(tag.path))).show());
		photoCell = new NewPhotoBookImageCell(this);
		photoCell.showPickedPhoto();
		content.addView(photoCell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
	}

	private void showPaperOption() {
		PhotoBookOptionDialog dialog = new PhotoBookOptionDialog(this, null, paperIndex, photoBook);
		dialog.setOnDismissListener(d -> {
			if (dialog.chosen && dialog.selectedPhotoBookItem != null) {
				paperIndex = dialog.selectedIndex;
				paper = dialog.selectedPhotoBookItem;
				paperRow.setText("용지: " + paper.code);
			}
		});
		dialog.show();
	}
}
