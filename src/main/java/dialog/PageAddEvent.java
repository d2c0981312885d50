/*
 * Shows a page-add notice whose message depends on pageAdded, always with the check box, and
 * stores only the check box state from the answer.
 */
package dialog;

import android.content.Context;

/**
 * 페이지 추가 안내. pageAdded 는 화면이 페이지를 추가했는지, setAlarm 은 "다시 보지 않기"를 골랐는지.
 */
public class PageAddEvent extends EventDialog {

	public boolean pageAdded;
	public boolean setAlarm;

	public PageAddEvent(Context context, boolean pageAdded) {
		super(context, pageAdded ? "페이지가 추가되었습니다." : "더 이상 페이지를 추가할 수 없습니다.");
		this.pageAdded = pageAdded;
		this.showCheck = true;
	}

	@Override
	protected void onAnswer(boolean yes, boolean checked) {
		// The yes/no answer is ignored, so setAlarm follows the check box whichever button closed
		// the dialog.
		setAlarm = checked;
	}
}
