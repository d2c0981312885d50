/*
 * On creation this screen reads the cart flag and product code from the launching Intent. Its
 * action button saves the product and opens a cart dialog, and the back key opens a confirmation.
 * Both dialogs send their dismissal to DismissDispatcher. The cart case wraps the screen in
 * KidsActivityHolder with code 28, and the back case passes the screen directly with code 27.
 */
package fenralix.app.kidsgom;

import android.content.Intent;
import android.os.Bundle;

import app.dialog.ConfirmDialog;
import db.DatabaseHelper;
import dialog.CartConfirmDialog;
import fenralix.app.ProductScreenActivity;
import fenralix.app.dicabook.DismissDispatcher;
import fenralix.app.newphotobook.PhotoBookItem;

/**
 * 키즈북 편집 화면. "장바구니 담기"는 상품을 담은 뒤 이동을 묻고 (장바구니에서는 FromCart 로 다시 열린다),
 * 뒤로 가기는 편집을 마칠지 묻는다.
 */
public class KidsBookEditActivity extends ProductScreenActivity {

	public boolean fromCart;
	public PhotoBookItem productInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromCart = getIntent().getBooleanExtra("FromCart", false);
		productInfo = new PhotoBookItem(getIntent().getStringExtra("Product"));
		setUpScreen("키즈북 편집", "장바구니 담기");
	}

	@Override
	protected void onAction() {
		// The saved Intent reopens this same screen with FromCart set to true, so a screen opened
		// from the cart is marked as such.
		DatabaseHelper.putProduct(this, "키즈북", -1, new Intent(this, KidsBookEditActivity.class)
				.putExtra("Product", productInfo.code).putExtra("FromCart", true));
		CartConfirmDialog dialog = new CartConfirmDialog(this);
		dialog.setOnDismissListener(new DismissDispatcher(new KidsActivityHolder(this), 28));
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog(this, "편집을 마치시겠습니까?", "예", "아니오");
		dialog.setOnDismissListener(new DismissDispatcher(this, 27));
		dialog.show();
	}
}
