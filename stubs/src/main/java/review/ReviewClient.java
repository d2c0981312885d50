// Stands in for the app store's in-app review manager (Play Core ReviewManager).
package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import reviewcore.ReviewConnection;

/**
 * 리뷰 흐름을 요청하고(requestFlow) 평가 화면을 띄운다(launchFlow).
 */
public final class ReviewClient {
	public final ReviewConnection connection;

	public ReviewClient(ReviewConnection connection) {
		this.connection = connection;
	}

	public Task<ReviewInfo> requestFlow() {
		return new Task<ReviewInfo>(new ReviewInfo(), null);
	}

	public Task<Void> launchFlow(Activity activity, ReviewInfo info) {
		// Shows nothing; only counts the launch, then reports success.
		ReviewConnection.launchCount++;
		return new Task<Void>(null, null);
	}
}
