/*
 * Shows one theme's saved state, chosen by the "THEME_IDX" extra. The download button label and
 * the progress bar come from the stored status and progress. The delete button appears only for
 * downloaded themes, and its confirm dialog goes to DismissDispatcher code 25. The info button
 * opens a product card filled from the Intent extras.
 */
package fenralix.app.instagrambook;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialog.ProductInfoDialog;
import app.dialog.ResultEvent;
import app.handler.ImageDisplayer;
import app.handler.ImageLoader;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DismissDispatcher;

/**
 * 테마 하나("THEME_IDX")의 상세 화면. 내려받은 테마는 지우기 단추로 지울 수 있다.
 */
public class InstagramBookThemeDetailViewActivity extends BaseActivity {

	public ThemeInfo theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_detail);
		// The theme is read once here; later changes to its row don't show until the screen is
		// recreated.
		theme = ThemeInfo.load(this, getIntent().getStringExtra("THEME_IDX"));
		((TextView) findViewById(R.id.screen_title)).setText(theme.name);
		boolean downloaded = theme.status == ThemeInfo.DOWNLOADED;
		((Button) findViewById(R.id.theme_download_button)).setText(downloaded ? "내려받음" : "다운로드");
		((ProgressBar) findViewById(R.id.theme_progress)).setProgress(theme.progress);
		// Shown only when the theme is downloaded, since there is nothing to delete otherwise.
		findViewById(R.id.theme_close_button).setVisibility(downloaded ? View.VISIBLE : View.GONE);
		findViewById(R.id.theme_close_button).setOnClickListener(v -> {
			ResultEvent event = new ResultEvent(this, "내려받은 테마를 지우시겠습니까?");
			event.setOnDismissListener(new DismissDispatcher(this, 25));
			event.show();
		});
		findViewById(R.id.theme_info_button).setOnClickListener(v -> showProductInfo());
	}

	/**
	 * 인스타그램북(type 4) 상품 정보 카드. 설명, 페이지 수, 정가와 판매가, 미리보기 주소는 이 화면을 연
	 * Intent("DESCRIPTION", "PAGE_COUNT", "PRICE", "SALE_PRICE", "THUMBNAIL_URL")에서 온다.
	 */
	public void showProductInfo() {
		ProductInfoDialog dialog = new ProductInfoDialog(this);
		// type 4 selects the Instagram book card.
		dialog.type = 4;
		// The buyer name shown on the card comes from the "fenralix_photo" preferences and is
		// empty when "user_name" was never saved.
		dialog.name = getSharedPreferences("fenralix_photo", MODE_PRIVATE).getString("user_name", "");
		dialog.imageLoader = ImageLoader.getInstance();
		dialog.imageDisplayer = new ImageDisplayer();
		dialog.imageUrl = getIntent().getStringExtra("THUMBNAIL_URL");
		dialog.title = theme.name;
		dialog.description = getIntent().getStringExtra("DESCRIPTION");
		// Missing extras leave the page count and both prices at 0.
		dialog.pageCount = getIntent().getIntExtra("PAGE_COUNT", 0);
		dialog.price = getIntent().getIntExtra("PRICE", 0);
		dialog.discountPrice = getIntent().getIntExtra("SALE_PRICE", 0);
		dialog.show();
	}
}
