/*
 * Frame photo settings screen whose save runs a DataLoadTask with argument 2 in place of the
 * inherited save.
 */
package fenralix.app.photoframe;

import fenralix.app.newphotoframe.DataLoadTask;
import fenralix.app.photoprint.ProductSettingActivity;

/**
 * 포토액자 사진 설정 화면. 저장 뒤 장바구니 / 사진 바꾸기 / 처음으로 를 묻는다.
 */
public class PhotoFrameSelectActivity extends ProductSettingActivity {

	@Override
	protected void save() {
		new DataLoadTask(this, 2).execute(new Void[0]);
	}
}
