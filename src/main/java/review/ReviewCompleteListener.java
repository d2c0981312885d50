/*
 * Handles the end of a review-info request. On success it starts the review flow and commits the
 * flag so the prompt is not repeated. In every case it closes the review dialog.
 */
package review;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.dialog.ReviewClickListener;

/**
 * 리뷰 흐름 요청(type 2)이 끝나면 평가 화면을 띄우고, 다시 묻지 않도록 fenralix_review_flag를
 * true로 적은 뒤 평가 창을 닫는다.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
	public final int type;
	public final ReviewClickListener listener;
	public final ReviewClient client;

	public ReviewCompleteListener(int type, ReviewClickListener listener, ReviewClient client) {
		this.type = type;
		this.listener = listener;
		this.client = client;
	}

	@Override
	public final void onComplete(Task<ReviewInfo> task) {
		if (task.isSuccessful()) {
			this.client.launchFlow((Activity) this.listener.dialog.activity, task.getResult());
			((SharedPreferences.Editor) this.listener.dialog.editor).putBoolean("fenralix_review_flag", true);
			((SharedPreferences.Editor) this.listener.dialog.editor).commit();
		}
		// The dialog is also dismissed on failure, and the flag is not written then, so the prompt
		// can come back later.
		this.listener.dialog.dismiss();
	}
}
