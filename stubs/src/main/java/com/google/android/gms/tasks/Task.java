// Stands in for Play services' Task (com.google.android.gms.tasks.Task): a result delivered on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * 끝난 결과 하나를 메인 스레드에서 듣는 쪽에 전한다.
 */
public final class Task<T> {
	private final T result;
	private final Exception exception;

	public Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	/**
	 * Returns the result even when the task failed; Play services' getResult throws
	 * RuntimeExecutionException then.
	 */
	public T getResult() {
		return result;
	}

	public Exception getException() {
		return exception;
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
		return this;
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		if (exception != null) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
		}
		return this;
	}
}
