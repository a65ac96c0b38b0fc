package org.ixrato.data.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.domain.executor.ThreadExecutor;

/**
 * Runs the use cases' work on a small pool of background threads.
 */
@Singleton
public class JobExecutor implements ThreadExecutor {

	private static final int THREADS = 3;

	private final ThreadPoolExecutor threadPoolExecutor;

	@Inject
	public JobExecutor() {
		this.threadPoolExecutor = new ThreadPoolExecutor(THREADS, THREADS, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), runnable -> {
			Thread thread = new Thread(runnable, "android_job_executor");
			thread.setDaemon(true);
			return thread;
		});
		this.threadPoolExecutor.allowCoreThreadTimeOut(true);
	}

	@Override
	public void execute(Runnable runnable) {
		threadPoolExecutor.execute(runnable);
	}
}
