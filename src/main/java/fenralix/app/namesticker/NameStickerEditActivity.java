/*
 * Lists the files in the template directory, sorted by name, as DesignTemplates, and fills a fixed
 * list of four fonts. The template button opens NameStickerTemplateDialog and stores the pick only
 * when selectedIndex is nonnegative. The font button opens FontPickerDialog with the current
 * fontId and changes it only when the dialog was confirmed with a non-null item.
 */
package fenralix.app.namesticker;

import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.FontPickerDialog;
import app.dialog.NameStickerTemplateDialog;
import app.model.FontItem;
import fenralix.app.ImageFragment;
import fenralix.app.R;
import fenralix.app.dicabook.DesignTemplate;
import util.AppPaths;

/**
 * 이름 스티커 편집 화면. 템플릿 단추는 내려받아 둔 템플릿(AppPaths.nameStickerTemplatePath 의
 * 그림들)을 NameStickerTemplateDialog로, 글자 도구의 글꼴 단추는 FontPickerDialog로 고르게 한다.
 */
public class NameStickerEditActivity extends ImageFragment {

	public final ArrayList<DesignTemplate> templates = new ArrayList<DesignTemplate>();
	public final ArrayList<FontItem> fonts = new ArrayList<FontItem>();
	public DesignTemplate template;
	/**
	 * Starts at 1 to match the first font added in onCreate, whose name the label shows at first.
	 */
	public int fontId = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_sticker_edit);
		// The paths must be initialised before nameStickerTemplatePath is read on the next line.
		AppPaths.init(this);
		// File.list returns null when the directory is missing or unreadable, and the check then
		// leaves the template list empty.
		String[] files = new File(AppPaths.nameStickerTemplatePath).list();
		if (files != null) {
			// File.list gives no set order, so sorting keeps the dialog positions the same from
			// run to run.
			Arrays.sort(files);
			for (String file : files) {
				templates.add(new DesignTemplate(file, file));
			}
		}
		fonts.add(new FontItem(1, 0, "NanumGothic"));
		fonts.add(new FontItem(2, 0, "NanumMyeongjo"));
		fonts.add(new FontItem(3, 0, "NanumPen"));
		fonts.add(new FontItem(4, 1, "NanumBarunGothic"));
		((TextView) findViewById(R.id.font_text)).setText(fonts.get(0).fileName);
		findViewById(R.id.template_button).setOnClickListener(v -> showTemplates());
		findViewById(R.id.font_button).setOnClickListener(v -> showFonts());
	}

	private void showTemplates() {
		NameStickerTemplateDialog dialog = new NameStickerTemplateDialog(this, templates);
		dialog.setOnDismissListener(d -> {
			if (dialog.selectedIndex >= 0) {
				template = templates.get(dialog.selectedIndex);
				((TextView) findViewById(R.id.template_text)).setText(template.imageFile);
			}
		});
		dialog.show();
	}

	private void showFonts() {
		FontPickerDialog dialog = new FontPickerDialog(this, fonts, fontId);
		dialog.setOnDismissListener(d -> {
			if (dialog.confirmed && dialog.selectedItem != null) {
				fontId = dialog.selectedItem.id;
				((TextView) findViewById(R.id.font_text)).setText(dialog.selectedItem.fileName);
			}
		});
		dialog.show();
	}
}
