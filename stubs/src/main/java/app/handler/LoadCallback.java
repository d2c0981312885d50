// Stands in for the image loader library's load callback (Picasso Callback), carried under the app's names.
package app.handler;

/**
 * 이미지 로드가 끝났을 때 메인 스레드에서 불리는 콜백.
 */
public interface LoadCallback {
	void onSuccess();

	void onError(Exception exception);
}
