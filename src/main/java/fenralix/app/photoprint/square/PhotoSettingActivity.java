/*
 * On save, runs SelectLoadTask type 3 in the background, which records the square product and asks
 * what to do next.
 */
package fenralix.app.photoprint.square;

import fenralix.app.photoprint.ProductSettingActivity;
import fenralix.app.photoprint.id.SelectLoadTask;

/**
 * 정사각 인화 사진 설정 화면. 저장 뒤 장바구니 / 사진 바꾸기 / 상품 목록 을 묻는다.
 */
public class PhotoSettingActivity extends ProductSettingActivity {

	@Override
	protected void save() {
		new SelectLoadTask(this, 3).execute(new Void[0]);
	}
}
