/*
 * Only records the answer, so accepted stays false until onAnswer runs. The checkbox flag is
 * ignored.
 */
package fenralix.app.photobook;

import android.content.Context;

import dialog.EventDialog;

/**
 * "테마를 다운로드할까요?" 질문. accepted 는 다운로드를 고른 경우.
 */
public class DownloadEvent extends EventDialog {

	public boolean accepted;

	public DownloadEvent(Context context, String themeName) {
		super(context, themeName + " 테마가 필요합니다.\n다운로드 하시겠습니까?");
	}

	@Override
	protected void onAnswer(boolean yes, boolean checked) {
		accepted = yes;
	}
}
