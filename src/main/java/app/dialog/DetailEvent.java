/*
 * A click handler that assumes holder is a DetailViewActivity; any other object throws
 * ClassCastException. It opens a PhotoFrameEvent for the activity's frameName and routes the
 * dismissal through a DismissDispatcher with code 1.
 */
package app.dialog;

import android.view.View;

import fenralix.app.photocard.DismissDispatcher;
import fenralix.app.photoframe.DetailViewActivity;
import fenralix.app.photoframe.PhotoFrameEvent;

/**
 * 포토액자 상세 화면의 다운로드 버튼. 액자 내려받기 창을 띄우고, 창이 닫히면 holder 화면으로 결과를 보낸다.
 */
public class DetailEvent implements View.OnClickListener {

	public final Object holder;

	public DetailEvent(Object holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		DetailViewActivity activity = (DetailViewActivity) holder;
		PhotoFrameEvent dialog = new PhotoFrameEvent(activity, activity.frameName);
		dialog.setOnDismissListener(new DismissDispatcher(this, 1));
		dialog.show();
	}
}
