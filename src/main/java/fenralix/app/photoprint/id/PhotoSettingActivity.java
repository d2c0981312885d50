/*
 * Reads the product's photo count from the intent, defaulting to 1. On save it starts a
 * DataLoadTask of kind 4 in the background instead of SelectLoadTask.
 */
package fenralix.app.photoprint.id;

import android.os.Bundle;

import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photoprint.ProductSettingActivity;

/**
 * 증명사진 설정 화면. 저장 뒤 장바구니 / 사진 바꾸기 / 상품 목록 을 묻는다.
 */
public class PhotoSettingActivity extends ProductSettingActivity {

	/** 이 상품에 들어가는 사진 수 (extra "IMG_COUNT") */
	public int imageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageCount = getIntent().getIntExtra("IMG_COUNT", 1);
	}

	@Override
	protected void save() {
		new DataLoadTask(this, 4).execute(new Void[0]);
	}
}
