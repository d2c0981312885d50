// Stands in for the image loader library's thread pool (Picasso PicassoExecutorService), carried under the app's names.
package app.handler;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 이미지 작업을 돌리는 스레드 풀. 스레드 수는 네트워크 종류에 따라 바뀐다.
 */
public final class HunterExecutor extends ThreadPoolExecutor {
	public HunterExecutor() {
		// This queue is FIFO, whereas Picasso's executor uses a priority queue ordering jobs by
		// priority.
		super(3, 3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public void setThreadCount(int threadCount) {
		if (threadCount > getMaximumPoolSize()) {
			setMaximumPoolSize(threadCount);
			setCorePoolSize(threadCount);
		} else {
			setCorePoolSize(threadCount);
			setMaximumPoolSize(threadCount);
		}
	}

	public Future submit(LoadJob job) {
		return super.submit(job);
	}
}
