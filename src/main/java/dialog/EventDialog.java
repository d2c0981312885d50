/*
 * Base for yes/no dialogs. It shows message and, optionally, a check box. Either button calls
 * onAnswer with the choice and the check state, then dismisses, so a dismiss listener can read the
 * result the subclass stored. message and showCheck are read in onCreate, so they must be set
 * before the dialog is first shown.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import fenralix.app.R;

/**
 * 메시지 하나와 확인/취소 버튼이 있는 이벤트 대화상자의 공통 부분.
 * 버튼을 누르면 onAnswer 로 결과를 남기고 닫힌다. 결과는 닫힘 리스너가 읽는다.
 */
public abstract class EventDialog extends Dialog {

	public String message;
	/** "다시 보지 않기" 체크 상자를 보일지 */
	public boolean showCheck;

	public EventDialog(Context context, String message) {
		super(context);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_event);
		((TextView) findViewById(R.id.event_message)).setText(message);
		final CheckBox check = (CheckBox) findViewById(R.id.event_check);
		// GONE also removes the box from the layout, so it takes no space when hidden.
		check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
		// onAnswer runs before dismiss, so the result exists when the dismiss listener fires.
		// Closing with the back key calls onAnswer with nothing, so the result stays at its
		// default, which is false in the subclasses shown.
		findViewById(R.id.event_yes).setOnClickListener(v -> { onAnswer(true, check.isChecked()); dismiss(); });
		findViewById(R.id.event_no).setOnClickListener(v -> { onAnswer(false, check.isChecked()); dismiss(); });
	}

	/** yes: 확인을 눌렀는지, checked: 체크 상자의 상태 */
	protected abstract void onAnswer(boolean yes, boolean checked);
}
