/*
 * Does background work only for type 29, where it reads the next pending item. All other types do
 * nothing off the main thread. onPostExecute then branches on type. Types 2 and 4 store a product
 * and show a confirmation whose dismissal goes to DismissDispatcher. Types 23, 25 and 29 hand this
 * task back to the owning screen.
 */
package fenralix.app.newphotoframe;

import android.app.Activity;
import android.os.AsyncTask;

import app.dialog.ButtonEvent;
import db.DatabaseHelper;
import fenralix.app.photocard.DismissDispatcher;
import fenralix.app.photoprint.ProductSettingActivity;
import fenralix.app.photoprint.advanced.AdvancedPrintPhotoSelectActivity;
import fenralix.app.photoprint.careful.CarefulPrintPhotoSelectActivity;
import fenralix.app.photoprint.id.SelectMainActivity;

/**
 * 여러 화면이 함께 쓰는 뒤쪽 작업. type 이 화면과 할 일을 고른다.
 * 2: 포토액자 저장 뒤 세 버튼 창, 4: 증명사진 저장 뒤 세 버튼 창 (상품을 장바구니에 담고 띄운다),
 * 23: 고급 인화 사진 고르기에서 확인을 거칠 다음 사진을 확인 창에 올린다.
 * 25: 꼼꼼 인화 사진 고르기에서 확인을 기다리는 다음 사진을 본다.
 * 29: 증명사진 사진 고르기에서 대기열의 다음 사진을 확인 창에 올린다.
 */
public class DataLoadTask extends AsyncTask<Void, Void, Object> {

	public final Object activity;
	public final int type;

	public DataLoadTask(Object activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected Object doInBackground(Void... params) {
		if (type == 29) {
			((SelectMainActivity) activity).readNextPending();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		switch (type) {
			case 2:
			case 4: {
				Activity screen = (Activity) activity;
				// Type 2 stores the photo-frame name and type 4 the ID-photo name. For the count,
				// the screen must also be a ProductSettingActivity.
				DatabaseHelper.putProduct(screen, type == 2 ? "포토액자" : "증명사진",
						((ProductSettingActivity) screen).photos.items.size(), null);
				ButtonEvent dialog = new ButtonEvent(screen, "장바구니에 담았습니다.",
						screen.getResources().getDisplayMetrics().widthPixels);
				// The dispatcher receives this task, not the screen, together with the same type.
				dialog.setOnDismissListener(new DismissDispatcher(this, type));
				dialog.show();
				return;
			}
			case 23:
				((AdvancedPrintPhotoSelectActivity) activity).checkNextPhoto(this);
				return;
			case 25:
				((CarefulPrintPhotoSelectActivity) activity).showNextPending(this);
				return;
			case 29:
				((SelectMainActivity) activity).showNextPending(this, 6);
				return;
			default:
				return;
		}
	}
}
