/*
 * Connects one S3Cloud through a ConnectToS3 step on a background thread and reports the outcome
 * to a ResultHandler on the post-execution thread. withCloud returns a Launcher, and its run
 * method registers with BackgroundTasks, checks the cloud, builds the step and subscribes to a
 * Flowable that emits one item. The fields hold the latest run's registration, step and subscriber
 * so that unsubscribe can cancel it.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ConnectToS3UseCase implements Unsubscribable {

	/**
	 * Shared by all instances of this class. Masking off bit 31 of the clock value keeps the first
	 * id non-negative. Increments past Integer.MAX_VALUE wrap to Integer.MIN_VALUE, which %x
	 * prints as 80000000.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private ConnectToS3 impl;

	private BackgroundTasks.Registration registration;

	private final ThreadExecutor threadExecutor;

	private final PostExecutionThread postExecutionThread;

	private Disposable disposable = EmptyDisposable.INSTANCE;

	private final CloudContentRepository cloudContentRepository;

	/**
	 * Acts only while a run's subscriber is not yet disposed. It releases that run's registration,
	 * cancels the subscription and clears the fields, so a second call finds disposable null and
	 * returns.
	 */
	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	@Inject
	public ConnectToS3UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
	}

	public Launcher withCloud(S3Cloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	public class Launcher {

		private S3Cloud cloud;

		private Launcher() {
		}

		public Launcher andCloud(S3Cloud cloud) {
			this.cloud = cloud;
			return this;
		}

		public void run(final ResultHandler<Void> resultHandler) {
			// The previous run's registration is released before a new one is taken for this run.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ConnectToS3UseCase.class);
			registration = runRegistration;
			validate();
			final ConnectToS3 runImpl = new ConnectToS3(cloudContentRepository, cloud);
			impl = runImpl;

			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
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
				public void onNext(Object aVoid) {
					resultHandler.onSuccess(null);
				}
			};
			disposable = subscriber;
			// execute runs on a scheduler built from threadExecutor, and observeOn moves every
			// handler callback to the post-execution scheduler. onBackpressureLatest keeps the
			// newest item if the subscriber has not yet requested one.
			Flowable.fromCallable(() -> {
				int id = EXECUTION_ID.getAndIncrement();
				boolean success = false;
				try {
					Timber.tag("ConnectToS3UseCase").d("started %x", id);
					runImpl.execute();
					success = true;
					Timber.tag("ConnectToS3UseCase").d("finished %x", id);
					return new Object();
				} finally {
					if (success == false) {
						Timber.tag("ConnectToS3UseCase").d("failed %x", id);
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		private void validate() {
			if (cloud == null) {
				throw new IllegalStateException("cloud is required");
			}
		}
	}

}
