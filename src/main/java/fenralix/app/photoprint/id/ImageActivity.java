/*
 * Shows one photo after first checking its size against the minimum width and height from the
 * intent, which default to 200 by 300. A photo that passes is decoded and drawn at once. One that
 * falls short is listed in a preview dialog with its problem code, and a DismissDispatcher of kind
 * 3 handles the closing.
 */
package fenralix.app.photoprint.id;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import app.dialog.ImagePreviewDialog;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.DismissDispatcher;

/**
 * 증명사진 한 장을 보이는 화면 (extra "IMAGE_PATH", "MIN_WIDTH", "MIN_HEIGHT").
 * 기준에 못 미치는 사진이면 미리보기 창으로 그 까닭을 먼저 보이고, 창이 닫히면 사진을 그린다.
 */
public class ImageActivity extends BaseActivity {

	public String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_id_image);
		imagePath = getIntent().getStringExtra("IMAGE_PATH");
		int minWidth = getIntent().getIntExtra("MIN_WIDTH", 200);
		int minHeight = getIntent().getIntExtra("MIN_HEIGHT", 300);
		String problem = SelectMainActivity.problemCode(imagePath, minWidth, minHeight);
		// problemCode gives an empty string only when both sides reach the minimums.
		if (problem.isEmpty()) {
			updateView();
			return;
		}
		ImagePreviewDialog dialog = new ImagePreviewDialog(this);
		dialog.imagePaths.add(imagePath);
		dialog.problemCodes.add(problem);
		// The dialog is handed the same minimums that were used for the check.
		dialog.maxWidth = minWidth;
		dialog.maxLimit = minHeight;
		dialog.setOnDismissListener(new DismissDispatcher(this, 3));
		dialog.show();
	}

	/** 사진을 화면에 그린다. */
	public void updateView() {
		((ImageView) findViewById(R.id.id_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
	}
}
