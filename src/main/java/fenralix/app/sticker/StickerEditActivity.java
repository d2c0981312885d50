package fenralix.app.sticker;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.dialog.ConfirmDialog;
import app.dialog.ResultEvent;
import app.dialog.StickerLoadEvent;
import fenralix.app.ImageFragment;
import fenralix.app.R;
import fenralix.app.newcalendar.StickerRestoreState;
import fenralix.app.photocard.DismissDispatcher;
import listener.ActivityHolder;
import model.PhotoTagRegistry;
import model.SelectionTag;

/**
 * 스티커 편집 화면. 편집할 상품은 currentSet 에 있고, extra "setId" 가 있으면 저장해 둔 상품을 불러와
 * 고른 사진으로 첫 페이지를 채운다. 담기 버튼은 장바구니로 갈지 묻고, 뒤로 가기는 편집을 그만둘지 묻는다.
 */
public class StickerEditActivity extends ImageFragment {

	public static StickerSet currentSet;
	public static ArrayList currentItems = new ArrayList();
	/** 장바구니에서 고치러 왔는지 (extra "fromcart") */
	public boolean fromCart;
	/** 불러올 저장된 상품의 번호 (extra "setId", 0 이면 currentSet 을 그대로 편집) */
	public long setId;
	public int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_edit);
		fromCart = getIntent().getBooleanExtra("fromcart", false);
		setId = getIntent().getLongExtra("setId", 0L);
		findViewById(R.id.order_button).setOnClickListener(v -> {
			ResultEvent dialog = new ResultEvent(this, "장바구니에 담으시겠습니까?");
			dialog.setOnDismissListener(new DismissDispatcher(new ActivityHolder(this), 15));
			dialog.show();
		});
		if (setId != 0L) {
			ArrayList photos = new ArrayList();
			for (SelectionTag tag : PhotoTagRegistry.selected) {
				photos.add(tag.path);
			}
			StickerLoadEvent dialog = new StickerLoadEvent(this, setId);
			dialog.setOnDismissListener(new DismissDispatcher(
					new StickerRestoreState(this, photos, new ArrayList(PhotoTagRegistry.selected)), 14));
			dialog.show();
			return;
		}
		currentItems = currentSet.getItems();
		prepareUi();
		showPage(0);
		finishUi();
	}

	@Override
	public void onBackPressed() {
		ConfirmDialog dialog = new ConfirmDialog(this, "편집을 그만두시겠습니까?", "예", "아니오");
		dialog.setOnDismissListener(new DismissDispatcher(this, 13));
		dialog.show();
	}

	/** 스티커 목록 조각을 붙인다. */
	public void prepareUi() {
		if (getSupportFragmentManager().findFragmentById(R.id.sticker_container) == null) {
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
