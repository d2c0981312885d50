/*
 * Holds references to one settings row's views, so per-position listeners can update icons and the
 * thumbnail without looking the views up again.
 */
package fenralix.app.photoprint.careful;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 신중 인화 설정 목록 한 줄의 뷰 묶음. getView 가 처음 만들 때 채우고, 재사용되는 줄은 이 묶음을 다시 쓴다.
 */
public final class CarefulItemViewHolder {
	public ImageView thumbnail;
	public ImageView typeIcon;
	public TextView copyCountText;
	public TextView nameText;
	public TextView typeText;
	public View infoLayout;
	public View minusButton;
	public View plusButton;
	public View rotateButton;
	public View flipButton;
	public View helpLayout;
	public View typeLayout;
	public View previewLayout;
	public View shootingDateLayout;
	/**
	 * Switched between the on and off taken-date drawables by CarefulDateTypeClickListener.
	 */
	public ImageView dateIcon;
	public View borderLayout;
	public ImageView borderIcon;
	public TextView borderText;
}
