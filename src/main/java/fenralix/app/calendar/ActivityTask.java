/*
 * AsyncTask whose type picks the work. Only type 29 works in the background: it decodes the
 * calendar cover. The others act in onPostExecute on the UI thread. Types 1 and 2 first add a
 * product to the cart and then show a dialog whose dismiss goes to DismissDispatcher 17 or 23.
 * Types 6, 12 and 17 refresh a book picker. Type 25 hands itself to GalleryActivity.confirmNext.
 * activity must be of the class its type expects, or a cast fails.
 */
package fenralix.app.calendar;

import android.content.Intent;
import android.os.AsyncTask;

import app.dialog.ButtonEvent;
import db.DatabaseHelper;
import dialog.CartConfirmDialog;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.dicabook.DismissDispatcher;
import fenralix.app.fourcut.FourCutPhotoSettingActivity;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.instagrambook.InstagramBookCurlActivity;

/**
 * 화면 하나의 뒷일을 맡는 작업. type 이 화면과 할 일을 고른다.
 * 1: 네컷 사진 저장 뒤 세 버튼 대화상자, 2: 인스타그램북을 장바구니에 담은 뒤 이동 확인 (둘 다 먼저 상품을 담는다),
 * 6, 12, 17: 책 사진 고르기 화면(일반, 프로북, 심플북)의 선택 표시를 고친다,
 * 25: 갤러리에 다시 넣을 다음 사진을 확인 창에 올린다.
 * 29: 달력 표지 화면의 표지 사진을 표지 높이에 맞춰 읽어 보여 준다.
 */
public class ActivityTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Held as Object and cast per type, so a mismatched pair throws a ClassCastException.
	 */
	public final Object activity;
	public final int type;

	public ActivityTask(Object activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The only work done off the UI thread; loadCover writes coverBitmap for showCover to read
		// later.
		if (type == 29) {
			((CalendarCoverActivity) activity).loadCover();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		switch (type) {
		case 1: {
			// The photo count is the size of the photo set, and no reopen Intent is stored.
			DatabaseHelper.putProduct((android.content.Context) activity, "네컷 사진",
					((FourCutPhotoSettingActivity) activity).photoSet.photos.size(), null);
			ButtonEvent event = new ButtonEvent((android.content.Context) activity, "저장되었습니다.", 1000);
			event.setOnDismissListener(new DismissDispatcher(this, 17));
			event.show();
			break;
		}
		case 2: {
			InstagramBookCurlActivity book = (InstagramBookCurlActivity) activity;
			// The reopen Intent carries the book id and FromCart=true, so the cart can open this
			// book again later.
			DatabaseHelper.putProduct(book, "인스타그램북", -1, new Intent(book, InstagramBookCurlActivity.class)
					.putExtra("instagrambook", book.bookId).putExtra("FromCart", true));
			CartConfirmDialog dialog = new CartConfirmDialog((android.content.Context) activity);
			dialog.setOnDismissListener(new DismissDispatcher(this, 23));
			dialog.show();
			break;
		}
		// These three types share one step and differ only in which book picker passed itself in.
		case 6:
		case 12:
		case 17:
			((DicaBookSelectImageActivity) activity).updateView();
			break;
		case 25:
			((GalleryActivity) activity).confirmNext(this);
			break;
		case 29:
			((CalendarCoverActivity) activity).showCover();
			break;
		}
	}
}
