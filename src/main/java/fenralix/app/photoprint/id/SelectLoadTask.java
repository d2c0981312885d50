/*
 * Runs an AsyncTask whose type chooses both the background step and the UI-thread follow-up. For
 * the photo-pick types, the background thread reads the next pending photo and onPostExecute shows
 * it, passing a kind number paired with the type. The product types do nothing in the background:
 * onPostExecute records the product and opens a dialog whose closing goes to a DismissDispatcher.
 * activity must be of the class each type casts it to.
 */
package fenralix.app.photoprint.id;

import android.app.Activity;
import android.os.AsyncTask;

import app.dialog.ButtonEvent;
import app.dialog.ResultEvent;
import db.DatabaseHelper;
import fenralix.app.photocard.DismissDispatcher;
import fenralix.app.photoprint.PhotoPickActivity;
import fenralix.app.photoprint.ProductSettingActivity;

/**
 * 여러 상품 화면이 함께 쓰는 뒤쪽 작업. type 이 화면과 할 일을 고른다.
 * 사진 고르기 화면에서 대기열의 다음 사진을 확인 창에 올린다: 0 중복 선택, 10 스티커, 17 아이로, 21 알루미늄.
 * 저장 뒤 세 버튼 창: 1 지갑, 2 폴라로이드, 3 정사각, 4 분할 (TYPE_PRODUCT 와 같은 번호).
 * 저장 뒤 장바구니로 갈지 묻는다: 22 텀블러, 23 X배너. 저장하면 상품을 장바구니에 담는다.
 */
public class SelectLoadTask extends AsyncTask<Void, Void, Object> {

	public final Object activity;
	public final int type;

	public SelectLoadTask(Object activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected Object doInBackground(Void... params) {
		// Every other type returns null at once, so all of its work happens in onPostExecute.
		if (type == 0 || type == 10 || type == 17 || type == 21) {
			((PhotoPickActivity) activity).readNextPending();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		switch (type) {
			case 0:
				((PhotoPickActivity) activity).showNextPending(this, 8);
				return;
			case 10:
				((PhotoPickActivity) activity).showNextPending(this, 18);
				return;
			case 17:
				((PhotoPickActivity) activity).showNextPending(this, 26);
				return;
			case 21:
				// DismissDispatcher 의 0~28 밖 번호는 알루미늄 사진 고르기(default)로 간다.
				((PhotoPickActivity) activity).showNextPending(this, 29);
				return;
			case 1:
			case 2:
			case 3:
			case 4: {
				// TYPE_PRODUCT 4 분할, 2 폴라로이드, 3 정사각, 1 지갑 → DismissDispatcher 9, 10, 11, 12
				Activity screen = (Activity) activity;
				// The name array is indexed by type, so index 0 is an unused placeholder; type 3,
				// for example, picks the third name. The photo count comes from the screen's
				// photos list.
				DatabaseHelper.putProduct(screen, new String[] { "", "지갑 사진", "폴라로이드 사진", "정사각 사진", "분할 사진" }[type],
						((ProductSettingActivity) screen).photos.items.size(), null);
				ButtonEvent dialog = new ButtonEvent(screen, "장바구니에 담았습니다.",
						screen.getResources().getDisplayMetrics().widthPixels);
				dialog.setOnDismissListener(new DismissDispatcher(this, new int[] { 0, 12, 10, 11, 9 }[type]));
				dialog.show();
				return;
			}
			case 22:
			case 23: {
				// These two products pass -1 instead of a photo count. The dispatcher kind is the
				// type itself, 22 or 23.
				DatabaseHelper.putProduct((Activity) activity, type == 22 ? "텀블러" : "X배너", -1, null);
				ResultEvent dialog = new ResultEvent((Activity) activity, "장바구니에 담았습니다.\n장바구니로 이동하시겠습니까?");
				dialog.setOnDismissListener(new DismissDispatcher(this, type));
				dialog.show();
				return;
			}
			default:
				return;
		}
	}
}
