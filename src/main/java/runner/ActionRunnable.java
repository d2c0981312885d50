/*
 * Turns a review page button's action string into a choice code and runs the same
 * ReviewClickListener handling that the dialog's own buttons use.
 */
package runner;

import app.dialog.ReviewClickListener;
import app.dialog.ReviewJsBridge;

/**
 * 평가 창의 웹 페이지 단추(type 1). "review"는 평가하기(0), "never"는 다시 보지 않기(1), 그 밖은
 * 나중에(2)로 ReviewClickListener와 같은 일을 한다.
 */
public final class ActionRunnable implements Runnable {
	public final int type;
	public final ReviewJsBridge bridge;
	public final String action;

	public ActionRunnable(int type, ReviewJsBridge bridge, String action) {
		this.type = type;
		this.bridge = bridge;
		this.action = action;
	}

	@Override
	public final void run() {
		// "review" gives 0, "never" gives 1, and anything else gives 2, including null, because
		// equals is called on the literals.
		int code = "review".equals(this.action) ? 0 : "never".equals(this.action) ? 1 : 2;
		new ReviewClickListener(this.bridge.outer, code).onClick(null);
	}
}
