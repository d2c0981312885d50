/*
 * Stores the yes-or-no answer of the shared event dialog in ok for a dismiss listener to read, and
 * ignores the check box state.
 */
package app.dialog;

import android.content.Context;

import dialog.EventDialog;

/**
 * 확인/취소를 묻는 결과 대화상자. ok 는 확인을 누른 경우.
 */
public class ResultEvent extends EventDialog {

	public boolean ok;

	public ResultEvent(Context context, String message) {
		super(context, message);
	}

	@Override
	protected void onAnswer(boolean yes, boolean checked) {
		ok = yes;
	}
}
