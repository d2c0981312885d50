/*
 * Turns each name in the TEMPLATES extra into a DesignTemplate that uses the name for both
 * arguments. The template button opens PhotoCardTemplateDialog with the shared loader and a
 * placeholder drawable. On dismissal, a nonnegative selectedIndex picks the template and shows its
 * previewFile. A negative index keeps the earlier choice.
 */
package fenralix.app.photocard;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import app.dialog.PhotoCardTemplateDialog;
import app.handler.ImageLoader;
import fenralix.app.ImageFragment;
import fenralix.app.R;
import fenralix.app.dicabook.DesignTemplate;

/**
 * 포토카드 편집 화면. 템플릿 단추는 템플릿(Intent "TEMPLATES", 서버 미리보기 파일 이름)을
 * PhotoCardTemplateDialog로 고르게 하고, 고른 템플릿을 보여 준다.
 */
public class PhotoCardEditActivity extends ImageFragment {

	public final ArrayList<DesignTemplate> templates = new ArrayList<DesignTemplate>();
	public DesignTemplate template;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template_edit);
		String[] files = getIntent().getStringArrayExtra("TEMPLATES");
		// A missing extra leaves the template list empty.
		if (files != null) {
			for (String file : files) {
				templates.add(new DesignTemplate(file, file));
			}
		}
		findViewById(R.id.template_button).setOnClickListener(v -> showTemplates());
	}

	private void showTemplates() {
		PhotoCardTemplateDialog dialog = new PhotoCardTemplateDialog(this, templates,
				ImageLoader.getInstance(), R.drawable.template_noimg);
		dialog.setOnDismissListener(d -> {
			// The dialog was given this same list, so its index points into it directly.
			if (dialog.selectedIndex >= 0) {
				template = templates.get(dialog.selectedIndex);
				((TextView) findViewById(R.id.template_text)).setText(template.previewFile);
			}
		});
		dialog.show();
	}
}
