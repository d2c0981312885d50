/*
 * Keeps the sticker product being edited in static fields, so other sticker screens can read
 * currentItems by page index. With no setId, it builds a new set from the design, attaches the
 * icon list fragment, shows page 0 and refills the photo slots from the current selection on every
 * resume. With a setId, it loads the saved set in a dialog and passes the restore to a
 * DismissDispatcher of kind 14, along with the saved first page's photos and a copy of the
 * selection. The order button saves first and then asks about the cart, giving an intent that
 * reopens this screen for the saved set.
 */
package fenralix.app.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.dialog.ConfirmDialog;
import app.dialog.StickerLoadEvent;
import fenralix.app.CartActivity;
import fenralix.app.ImageFragment;
import fenralix.app.R;
import fenralix.app.newcalendar.StickerRestoreState;
import fenralix.app.photocard.DismissDispatcher;
import listener.ActivityHolder;
import model.PhotoTagRegistry;

/**
 * 스티커 편집 화면. 편집할 상품은 currentSet 에 있고, extra "setId" 가 있으면 저장해 둔 상품을 불러와
 * 페이지마다 저장할 때의 사진을 보인다. 없으면 디자인(extra "Product", "design")으로 새 상품을 만들어 고른 사진을
 * 칸에 넣는다 ("사진 넣기" 에서 돌아올 때도). 담기 버튼은 상품을 저장하고 장바구니에 담을지 묻고 (장바구니에서는
 * fromcart 와 setId 로 다시 열린다), 뒤로 가기는 편집을 그만둘지 묻는다.
 */
public class StickerEditActivity extends ImageFragment {

	/**
	 * StickerFragment, StickerPhotoEditActivity and StickerSelectImageActivity read these statics,
	 * so they must be set before those screens open.
	 */
	public static StickerSet currentSet;
	/**
	 * A raw list of StickerItem pages; every reader casts each element.
	 */
	public static ArrayList currentItems = new ArrayList();
	/** 장바구니에서 고치러 왔는지 (extra "fromcart") */
	public boolean fromCart;
	/** 불러올 저장된 상품의 번호 (extra "setId", 0 이면 디자인으로 만든 새 상품) */
	public long setId;
	public int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_edit);
		fromCart = getIntent().getBooleanExtra("fromcart", false);
		setId = getIntent().getLongExtra("setId", 0L);
		findViewById(R.id.order_button).setOnClickListener(v -> {
			// currentSet.id is read only after save, for the intent that reopens this set from the
			// cart.
			currentSet.save(this);
			// The count passed is filled slots only; null slots are not counted.
			CartActivity.askToPut(this, "스티커", photoCount(), new Intent(this, StickerEditActivity.class).putExtra("fromcart", true)
					.putExtra("setId", currentSet.id), new DismissDispatcher(new ActivityHolder(this), 15));
		});
		findViewById(R.id.photo_button).setOnClickListener(v -> startActivity(new Intent(this, StickerSelectImageActivity.class)));
		findViewById(R.id.photo_edit_button).setOnClickListener(
				v -> startActivity(new Intent(this, StickerPhotoEditActivity.class).putExtra("page", currentPage)));
		if (setId != 0L) {
			// 첫 페이지에는 고른 사진이 아니라 저장할 때 넣어 둔 사진을 넘긴다.
			ArrayList photos = new ArrayList();
			StickerLoadEvent dialog = new StickerLoadEvent(this, setId);
			DismissDispatcher restore = new DismissDispatcher(
					new StickerRestoreState(this, photos, new ArrayList(PhotoTagRegistry.selected)), 14);
			// The photos are added before restore.onDismiss is called, and photos is the same list
			// object that StickerRestoreState already holds.
			dialog.setOnDismissListener(d -> {
				if (dialog.success)
					photos.addAll(((StickerItem) dialog.set.getItems().get(0)).photos);
				restore.onDismiss(d);
			});
			dialog.show();
			// The restore path skips building a new set, attaching the fragment and showing the
			// page here.
			return;
		}
		currentSet = StickerDesignSelectActivity.newSet(getIntent().getIntExtra("Product", 0), getIntent().getIntExtra("design", 0));
		currentItems = currentSet.getItems();
		prepareUi();
		showPage(0);
		finishUi();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A loaded set keeps its stored photos; only a new set is refilled, which also picks up
		// photos chosen on the select screen.
		if (setId == 0L)
			placePhotos();
	}

	/** 고른 사진(PhotoTagRegistry.selected)을 페이지 순서대로 사진 칸에 넣는다. 남는 칸은 빈칸(null)이다. */
	public void placePhotos() {
		// n walks the selection across all pages. With pages of 2 and 1 slots and two selected
		// paths, the first page gets both paths and the second page's slot becomes null.
		int n = 0;
		for (Object item : currentItems) {
			ArrayList photos = ((StickerItem) item).photos;
			for (int i = 0; i < photos.size(); i++)
				photos.set(i, n < PhotoTagRegistry.selected.size() ? PhotoTagRegistry.selected.get(n++).path : null);
		}
		// The tags are a copy taken after filling, and the copy is made again on every resume.
		currentSet.tags = new ArrayList(PhotoTagRegistry.selected);
	}

	/** 모든 페이지의 칸에 넣은 사진 수 */
	public int photoCount() {
		int count = 0;
		for (Object item : currentItems) {
			// Counts non-null slots, so the example above gives 2.
			for (Object path : ((StickerItem) item).photos)
				if (path != null)
					count++;
		}
		return count;
	}

	@Override
	public void onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog(this, "편집을 그만두시겠습니까?", "예", "아니오");
		// super.onBackPressed is not called, so the screen closes only if the kind 13 dispatcher
		// closes it.
		dialog.setOnDismissListener(new DismissDispatcher(this, 13));
		dialog.show();
	}

	/** 스티커 목록 조각을 붙인다. */
	public void prepareUi() {
		// Skips adding when a fragment already sits in the container, so the screen never holds
		// two list fragments.
		if (getSupportFragmentManager().findFragmentById(R.id.sticker_container) == null) {
			// The fragment reads currentItems at currentPage, so currentItems must be set before
			// this line runs.
			getSupportFragmentManager().beginTransaction().add(R.id.sticker_container, new StickerFragment()).commitNow();
		}
	}

	/** page 번째 페이지를 보인다. */
	public void showPage(int page) {
		currentPage = page;
		((TextView) findViewById(R.id.page_text)).setText((page + 1) + "/" + currentItems.size());
	}

	/** 불러오기 표시를 거둔다. 로딩 이미지도 떼어 내어, 아직 돌지 않은 반복(type 24)도 시작하자마자 멈춘다. */
	public void finishUi() {
		findViewById(R.id.loading_text).setVisibility(View.GONE);
		loadingHandler.removeMessages(0);
		View image = findViewById(R.id.loading_image);
		((ViewGroup) image.getParent()).removeView(image);
	}
}
