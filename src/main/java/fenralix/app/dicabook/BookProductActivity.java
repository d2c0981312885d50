/*
 * Shared base for the book design-update and make-product screens. onCreate reads the product from
 * the "Product" extra, hooks the back button to an ActionClickListener with the subclass's
 * backCode(), and starts a ProductTask that builds pages from the selected photos. A back press
 * shows a confirm dialog whose dismissal is routed through a DismissDispatcher of kind
 * leaveKind().
 */
package fenralix.app.dicabook;

import android.os.Bundle;

import app.dialog.ActionClickListener;
import app.dialog.ConfirmDialog;
import fenralix.app.ProductScreenActivity;
import fenralix.app.R;
import fenralix.app.newphotobook.PhotoBookItem;

/**
 * 책의 디자인 수정과 상품 만들기 화면의 공통 부분: 들어오면 페이지를 만들기 시작하고(task),
 * 이전 버튼(ActionClickListener backCode)이나 뒤로 가기로 나가려 하면 확인을 묻는다.
 */
public abstract class BookProductActivity extends ProductScreenActivity {

	public ProductTask task;
	public PhotoBookItem product;

	/** 이전 버튼의 ActionClickListener 코드 */
	protected abstract int backCode();

	/** 나가기 확인의 DismissDispatcher 종류 */
	protected abstract int leaveKind();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		product = new PhotoBookItem(getIntent().getStringExtra("Product"));
		findViewById(R.id.back_button).setOnClickListener(new ActionClickListener(this, backCode()));
		task = new ProductTask(this);
		// A new task is started on every onCreate, so a recreated screen builds its pages again.
		task.execute();
	}

	@Override
	public void onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog(this, "편집을 마치고 디자인 선택으로 돌아가시겠습니까?", "예", "아니오");
		dialog.setOnDismissListener(new DismissDispatcher(this, leaveKind()));
		dialog.show();
	}
}
