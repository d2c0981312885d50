/*
 * Builds one DicaBookOption for each file name in the TEMPLATES extra. Each option holds a single
 * DesignTemplate that uses that name for both arguments. The template button opens
 * LongStickerTemplateDialog over this list. When the dialog closes with a nonnegative
 * selectedIndex, that option is stored and its first design's previewFile is shown. A negative
 * index keeps the earlier choice.
 */
package fenralix.app.longsticker;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.handler.ImageLoader;
import fenralix.app.ImageFragment;
import fenralix.app.R;
import fenralix.app.dicabook.DesignTemplate;
import fenralix.app.dicabook.DicaBookOption;

/**
 * 롱 스티커 편집 화면. 템플릿 단추는 옵션들(Intent "TEMPLATES", 서버 미리보기 파일 이름)을
 * LongStickerTemplateDialog로 고르게 하고, 고른 옵션의 첫 디자인을 보여 준다.
 */
public class LongStickerEditActivity extends ImageFragment {

	public final ArrayList<DicaBookOption> options = new ArrayList<DicaBookOption>();
	public DicaBookOption option;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template_edit);
		String[] files = getIntent().getStringArrayExtra("TEMPLATES");
		// A missing extra leaves options empty instead of failing.
		if (files != null) {
			for (String file : files) {
				DicaBookOption item = new DicaBookOption();
				item.designs.add(new DesignTemplate(file, file));
				options.add(item);
			}
		}
		findViewById(R.id.template_button).setOnClickListener(v -> showTemplates());
	}

	private void showTemplates() {
		LongStickerTemplateDialog dialog = new LongStickerTemplateDialog(this, options,
				ImageLoader.getInstance(), R.drawable.template_noimg);
		dialog.setOnDismissListener(d -> {
			if (dialog.selectedIndex >= 0) {
				option = options.get(dialog.selectedIndex);
				((TextView) findViewById(R.id.template_text)).setText(option.designs.get(0).previewFile);
			}
		});
		dialog.show();
	}
}
