// Stands in for the app store's in-app review service connection (Play Core review).
package reviewcore;

import android.content.Context;

/**
 * 앱 장터의 리뷰 서비스 연결. 여기서는 장터가 없으므로 연결은 늘 성공하고, 평가 화면을 띄운 횟수만
 * 센다.
 */
public final class ReviewConnection {
	public static int launchCount;
	public final Context context;

	public ReviewConnection(Context context) {
		this.context = context;
	}
}
