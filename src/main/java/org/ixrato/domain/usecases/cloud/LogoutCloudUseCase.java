/*
 * Logs a cloud out on a background thread and returns the resulting Cloud through a ResultHandler.
 * withCloud starts a Launcher, whose run requires a cloud, builds a LogoutCloud over both
 * repositories, executes it on the ThreadExecutor and delivers callbacks on the
 * PostExecutionThread scheduler. The use case holds only the latest run's registration, subscriber
 * and task. unsubscribe disposes that run, and each new run overwrites the fields.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class LogoutCloudUseCase implements Unsubscribable {

	/**
	 * Log-id seed: the clock's millis truncated to int with the top bit cleared; getAndIncrement
	 * gives each execution its own id.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) (System.currentTimeMillis()) & 0x7fffffff);
	private LogoutCloud impl;
	private BackgroundTasks.Registration registration;
	/**
	 * The empty disposable already counts as disposed, so unsubscribe is a no-op until a run
	 * installs a subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final CloudRepository cloudRepository;

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public class Launcher {

		private Cloud cloud;

		private Launcher() {
		}

		public Launcher andCloud(Cloud cloud) {
			this.cloud = cloud;
			return this;
		}

		/**
		 * Ends the previous run's registration before taking a new one. The local copy lets this
		 * run's callbacks unregister exactly their own entry.
		 */
		public void run(ResultHandler<Cloud> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(LogoutCloudUseCase.class);
			registration = runRegistration;

			// A missing cloud throws IllegalStateException here, synchronously, and nothing is
			// scheduled.
			validate();

			final LogoutCloud runImpl = new LogoutCloud(cloudContentRepository, cloudRepository, cloud);
			LogoutCloudUseCase.this.impl = runImpl;

			// The handler receives onSuccess with the Cloud, then onFinished. On failure it
			// receives onError followed by onFinished, and in both cases the registration is
			// dropped last.
			DisposableSubscriber<Cloud> subscriber = new DisposableSubscriber<Cloud>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(Cloud cloudContentCloud) {
					resultHandler.onSuccess(cloudContentCloud);
				}
			};

			LogoutCloudUseCase.this.disposable = subscriber;

			// Runs on the executor thread. The success flag is set only after execute returns, so
			// the finally block logs "failed" exactly when execute threw.
			Flowable.fromCallable(new Callable<Cloud>() {
						@Override
						public Cloud call() throws Exception {
							int id = EXECUTION_ID.getAndIncrement();
							boolean success = false;
							try {
								Timber.tag("LogoutCloudUseCase").d("started %x", id);
								Cloud retVal = runImpl.execute();
								success = true;
								Timber.tag("LogoutCloudUseCase").d("finished %x", id);
								return retVal;
							} finally {
								if (!success) {
									Timber.tag("LogoutCloudUseCase").d("failed %x", id);
								}
							}
						}
					})
					.subscribeOn(Schedulers.from(threadExecutor))
					.onBackpressureLatest()
					.observeOn(postExecutionThread.getScheduler())
					.subscribe(subscriber);
		}

		private void validate() {
			if (cloud == null) {
				throw new IllegalStateException("cloud is required");
			}
		}
	}

	public Launcher withCloud(Cloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	@Inject
	public LogoutCloudUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.cloudRepository = cloudRepository;
	}
}
