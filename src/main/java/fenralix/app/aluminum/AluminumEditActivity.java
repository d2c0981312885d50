package fenralix.app.aluminum;

import android.os.Bundle;

import app.dialog.ResultEvent;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.DismissDispatcher;
import holder.AluminumHolder;

/**
 * 알루미늄 액자 편집 화면. 담기 버튼은 장바구니로 갈지 묻는다.
 */
public class AluminumEditActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_edit);
		findViewById(R.id.save_button).setOnClickListener(v -> {
			ResultEvent dialog = new ResultEvent(this, "장바구니에 담으시겠습니까?");
			dialog.setOnDismissListener(new DismissDispatcher(new AluminumHolder(this), 27));
			dialog.show();
		});
	}
}
