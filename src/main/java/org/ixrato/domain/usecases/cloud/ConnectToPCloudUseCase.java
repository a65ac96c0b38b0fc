/*
 * Connects one PCloud through a ConnectToPCloud step on a background thread and reports the
 * outcome to a ResultHandler on the post-execution thread. A caller gets a Launcher from withCloud
 * and calls run. run swaps in a new BackgroundTasks registration, checks the cloud, builds the
 * step and subscribes to a Flowable that emits one item. The latest run's registration, step and
 * subscriber sit in fields that unsubscribe uses to cancel that run.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.PCloud;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ConnectToPCloudUseCase implements Unsubscribable {

	/**
	 * The seed is the current time cut to 32 bits with the sign bit cleared, so the first id is
	 * non-negative. Each run logs the value from getAndIncrement in hex: a seed of 0x7FFFFFFB
	 * gives 7ffffffb, then 7ffffffc.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private ConnectToPCloud impl;

	private BackgroundTasks.Registration registration;

	private final ThreadExecutor threadExecutor;

	private final PostExecutionThread postExecutionThread;

	/**
	 * EmptyDisposable.INSTANCE reports itself as disposed, so unsubscribe before the first run
	 * does nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;

	private final CloudContentRepository cloudContentRepository;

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
	public ConnectToPCloudUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
	}

	public Launcher withCloud(PCloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	public class Launcher {

		private PCloud cloud;

		private Launcher() {
		}

		public Launcher andCloud(PCloud cloud) {
			this.cloud = cloud;
			return this;
		}

		public void run(final ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			// Kept in a final local so that this run's callbacks release their own registration
			// even after a later run replaces the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ConnectToPCloudUseCase.class);
			registration = runRegistration;
			validate();
			final ConnectToPCloud runImpl = new ConnectToPCloud(cloudContentRepository, cloud);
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
			// Returns a new Object because fromCallable treats null as an error. If execute
			// throws, success stays false, the finally block logs failed, and the exception goes
			// on to onError.
			Flowable.fromCallable(() -> {
				int id = EXECUTION_ID.getAndIncrement();
				boolean success = false;
				try {
					Timber.tag("ConnectToPCloudUseCase").d("started %x", id);
					runImpl.execute();
					success = true;
					Timber.tag("ConnectToPCloudUseCase").d("finished %x", id);
					return new Object();
				} finally {
					if (success == false) {
						Timber.tag("ConnectToPCloudUseCase").d("failed %x", id);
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
