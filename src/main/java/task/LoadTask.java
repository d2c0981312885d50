/*
 * Base for the print screen's loading tasks, which register themselves on that screen when they
 * are constructed.
 */
package task;

import android.os.AsyncTask;

import fenralix.app.photoprint.PhotoPrintBase;

/**
 * 인화 화면이 목록을 준비하는 동안 도는 작업의 바탕. 작업은 화면의 loadTask 에 자신을 두고, 진행 창이 닫히면
 * 그 창의 dismiss 리스너(꼼꼼 ActivityDismissListener 0)가 화면의 loadTask 를 취소한다.
 */
public abstract class LoadTask extends AsyncTask<Void, Void, Void> {
	public final PhotoPrintBase activity;

	protected LoadTask(PhotoPrintBase activity) {
		this.activity = activity;
		// Registration happens in the constructor, so the newest task built for a screen replaces
		// any earlier one in loadTask, even before it executes.
		activity.loadTask = this;
	}
}
