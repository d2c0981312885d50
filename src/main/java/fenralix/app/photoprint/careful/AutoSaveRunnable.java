/*
 * Writes the order to the database on whatever thread runs it, then hides the activity's progress
 * indicator. A new DatabaseHelper is opened and closed inside each run.
 */
package fenralix.app.photoprint.careful;

import db.DatabaseHelper;
import fenralix.app.photoprint.PhotoPrintBase;
import model.PrintInfo;

/**
 * 자동 저장: 화면이 뒤로 가려질 때(onTrimMemory) 화면 스레드에서 주문을 주문 저장소에 적고 저장 중 표시를 닫는다.
 * 설정 목록과 한 장 편집 화면이 mode 1 로 쓴다.
 */
public final class AutoSaveRunnable implements Runnable {
	public final PhotoPrintBase activity;
	public final PrintInfo printInfo;
	public final int mode;

	public AutoSaveRunnable(PhotoPrintBase activity, PrintInfo printInfo, int mode) {
		this.activity = activity;
		this.printInfo = printInfo;
		this.mode = mode;
	}

	@Override
	public final void run() {
		// The activity's flow is copied into the order before the write, so the stored record
		// carries the activity's current flow value.
		this.printInfo.flow = this.activity.flow;
		DatabaseHelper db = new DatabaseHelper(this.activity);
		db.open();
		db.updateInfo(this.printInfo, null);
		db.close();
		this.activity.hideProgress();
	}
}
