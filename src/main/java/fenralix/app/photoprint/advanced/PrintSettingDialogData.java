/*
 * Runs as an AsyncTask: the background step picks the date text from item.showTakenDate, and the
 * UI-thread step writes it into dateText. Both item and dateText must be set before execute.
 */
package fenralix.app.photoprint.advanced;

import model.PrintItem;

import android.os.AsyncTask;
import android.widget.TextView;

/**
 * 설정 목록 한 줄의 촬영일 글자를 그리는 작업. 촬영일을 넣는 사진은 그 날짜를, 빼는 사진은
 * "촬영일없음"을 보인다. AdvancedPrintSettingActivity.showPrintSettingDialog 로 돌린다.
 */
public final class PrintSettingDialogData extends AsyncTask<Void, Void, String> {

	public final AdvancedPrintSettingActivity activity;
	public TextView dateText;
	public PrintItem item;

	public PrintSettingDialogData(AdvancedPrintSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		if (item.showTakenDate == 1)
			return item.takenDate;
		return "촬영일없음";
	}

	@Override
	protected void onPostExecute(String text) {
		dateText.setText(text);
		// Removal happens only here in onPostExecute, so a task that never reaches this step stays
		// in runningTasks.
		activity.runningTasks.remove(this);
	}
}
