/*
 * Confirmation dialog for one photo. Its fields are public and must be filled before the first
 * show, because onCreate reads them once to choose the preview, the message and the reason lines.
 * Both buttons share onClick, which records the choice and the keep check box together and then
 * dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.R;
import fenralix.app.photoprint.PhotoItem;
import util.ActivityUtil;

/**
 * 사진 한 장을 고를지 묻는 다이얼로그. 검사에 걸린 이유(reasons: "PNG", "HIGH", "SIZE", "LOW")가 있으면
 * 함께 보여 준다. 닫을 때 confirmed(선택)와 keepOpen(남은 사진에도 같게 적용)이 남는다.
 */
public final class ImageSelectEvent extends PlainDialog implements View.OnClickListener {
	public boolean confirmed;
	public boolean keepOpen;
	public PhotoItem photo;
	public boolean fromGroup;
	public boolean showReasons;
	public int minWidth;
	public int minHeight;
	public int width;
	public int height;
	public int themeId;
	public final List<String> fileNames = new ArrayList<>();
	public final List<String> reasons = new ArrayList<>();

	public ImageSelectEvent(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPlainContent(R.layout.dialog_image_select);
		// The photo's path wins. Otherwise the first file name is used, or no preview when both
		// are absent.
		String path = photo != null ? photo.path : (fileNames.isEmpty() ? null : fileNames.get(0));
		// A group selection skips the preview. Otherwise the bitmap is decoded at 512 through
		// ActivityUtil.
		if (path != null && !fromGroup)
			((ImageView) findViewById(R.id.image_select_preview)).setImageBitmap(ActivityUtil.decodeBitmap(512, path));
		((TextView) findViewById(R.id.image_select_message)).setText(showReasons
				? "선택하신 사진은 인화에 알맞지 않을 수 있습니다.\n그래도 선택하시겠습니까?" : "이 사진을 선택하시겠습니까?");
		if (showReasons) {
			StringBuilder text = new StringBuilder();
			for (String reason : reasons) {
				// A newline goes only between reasons, so two reasons give two lines with no
				// trailing break.
				if (text.length() > 0)
					text.append('\n');
				text.append(reasonText(reason));
			}
			TextView reasonView = (TextView) findViewById(R.id.image_select_reasons);
			reasonView.setText(text);
			reasonView.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.image_select_ok).setOnClickListener(this);
		findViewById(R.id.image_select_cancel).setOnClickListener(this);
	}

	private String reasonText(String reason) {
		switch (reason) {
		case "PNG":
			return "지원하지 않는 이미지 형식입니다. (JPG, PNG, HEIC)";
		case "HIGH":
			return "이미지가 너무 큽니다. (13000 픽셀 초과)";
		case "SIZE":
			return "파일 용량이 30MB를 넘습니다.";
		case "LOW":
			// Reads width, height and the minimum fields, so they must be set before onCreate.
			// With 800, 600, 1200 and 900 the line shows (800x600, 최소 1200x900).
			return "해상도가 낮습니다. (" + width + "x" + height + ", 최소 " + minWidth + "x" + minHeight + ")";
		default:
			// Unknown codes are shown as given.
			return reason;
		}
	}

	@Override
	public void onClick(View view) {
		// Any view other than image_select_ok, the cancel button included, leaves confirmed false.
		// keepOpen is read either way.
		confirmed = view.getId() == R.id.image_select_ok;
		keepOpen = ((CheckBox) findViewById(R.id.image_select_keep)).isChecked();
		dismiss();
	}
}
