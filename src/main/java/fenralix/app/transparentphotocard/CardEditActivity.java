/*
 * Sets up the transparent photo card editor. The save button hands off to the cart prompt, and a
 * template button added at run time lets the user pick one of the downloaded card templates. The
 * templates list is filled once in onCreate from the template folder. The dialog's dismiss
 * callback writes the pick into the static selected field, which other screens share.
 */
package fenralix.app.transparentphotocard;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.HashMap;

import android.view.ViewGroup;
import android.widget.Button;

import app.dialog.CardTemplateDialog;
import fenralix.app.dicabook.DesignTemplate;
import util.AppPaths;
import fenralix.app.CartActivity;
import fenralix.app.ImageFragment;
import fenralix.app.R;
import fenralix.app.photocard.DismissDispatcher;
import listener.ActivityHolder;

/**
 * 투명 포토카드 편집 화면. 담기 버튼은 장바구니에 담을지 묻고, 담으면 장바구니로 간다.
 * selected 는 고른 카드 디자인, cache 는 편집 중 그려 둔 그림이며 장바구니로 가면 비운다.
 */
public class CardEditActivity extends ImageFragment {

	public static String selected;
	public static final HashMap<String, Bitmap> cache = new HashMap<>();
	public final java.util.ArrayList<DesignTemplate> templates = new java.util.ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_edit);
		findViewById(R.id.save_button).setOnClickListener(v -> {
			CartActivity.askToPut(this, "투명 포토카드", -1, null, new DismissDispatcher(new ActivityHolder(this), 19));
		});
		// 템플릿 단추: 내려받아 둔 카드 템플릿(AppPaths.cardTemplatePath)을 CardTemplateDialog로 고른다.
		AppPaths.init(this);
		// list() returns null when the folder is missing or unreadable, which leaves templates
		// empty; the names are sorted so the dialog always shows them in the same order.
		String[] files = new java.io.File(AppPaths.cardTemplatePath).list();
		if (files != null) {
			java.util.Arrays.sort(files);
			for (String file : files) {
				templates.add(new DesignTemplate(file, file));
			}
		}
		Button templateButton = new Button(this);
		templateButton.setId(R.id.template_button);
		templateButton.setText("템플릿");
		((ViewGroup) findViewById(R.id.save_button).getParent()).addView(templateButton);
		templateButton.setOnClickListener(v -> {
			CardTemplateDialog dialog = new CardTemplateDialog(this, templates);
			dialog.setOnDismissListener(d -> {
				// A negative selectedIndex means nothing was chosen, and selected keeps its
				// previous value.
				if (dialog.selectedIndex >= 0) {
					selected = templates.get(dialog.selectedIndex).previewFile;
				}
			});
			dialog.show();
		});
	}
}
