/*
 * The same zoom viewer, but with an adapter subclass that only swaps the tap handler for
 * AiroZoomViewerClickListener. The base onCreate calls createAdapter, and the base adapter calls
 * clickListener for each holder it creates, so both overrides take effect without further changes.
 */
package fenralix.app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 아이로 포토북의 사진 확대 보기. 받는 extra 와 화면은 ImageZoomViewerActivity 와 같고,
 * 쪽을 누르면 AiroZoomViewerClickListener 가 고르거나 뺀다.
 */
public class ImageZoomViewerAiroActivity extends ImageZoomViewerActivity {

	@Override
	protected RecyclerView.Adapter<?> createAdapter() {
		// This name refers to the nested subclass below, which hides the base's nested adapter of
		// the same name.
		return new ZoomFilpImageAdapter(this);
	}

	public static class ZoomFilpImageAdapter extends ImageZoomViewerActivity.ZoomFilpImageAdapter {

		public ZoomFilpImageAdapter(ImageZoomViewerAiroActivity activity) {
			super(activity);
		}

		@Override
		protected View.OnClickListener clickListener() {
			return new AiroZoomViewerClickListener(this);
		}
	}
}
