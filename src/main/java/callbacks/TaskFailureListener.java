/*
 * When a review flow task fails, closes the review dialog held by the given ReviewClickListener
 * without writing any preference, so the prompt stays due.
 */
package callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import app.dialog.ReviewClickListener;

/**
 * 리뷰 흐름 요청(type 2)이 실패하면 평가 창을 닫는다. 플래그는 그대로 두어 다음에 다시 묻는다.
 */
public final class TaskFailureListener implements OnFailureListener {
	public final ReviewClickListener listener;
	public final int type;

	public TaskFailureListener(ReviewClickListener listener, int type) {
		this.listener = listener;
		this.type = type;
	}

	@Override
	public final void onFailure(Exception exception) {
		this.listener.dialog.dismiss();
	}
}
