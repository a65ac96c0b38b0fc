/*
 * Runs an add-or-change of a cloud connection on a worker thread and reports the outcome through a
 * ResultHandler. A caller gets a Launcher from withCloud, may swap the cloud with andCloud, then
 * calls run. run registers with BackgroundTasks, builds an AddOrChangeCloudConnection and executes
 * it once on the threadExecutor scheduler. Callbacks arrive on the postExecutionThread scheduler.
 * The registration, impl and disposable fields are shared by all launchers of one instance, so
 * unsubscribe acts on whichever run was started last.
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
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class AddOrChangeCloudConnectionUseCase implements Unsubscribable {

	/**
	 * Seeds per-run log ids from the clock, masked with 0x7fffffff so the start is non-negative;
	 * each run takes the next value and prints it in hex.
	 */
	private final static AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;

	@SuppressWarnings("squid:S1450")
	private AddOrChangeCloudConnection impl;
	private BackgroundTasks.Registration registration;

	/**
	 * Starts as the empty disposable, which reports itself disposed, so unsubscribe before any run
	 * skips the still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;

	private final CloudRepository cloudRepository;

	@Inject
	public AddOrChangeCloudConnectionUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withCloud(Cloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	public class Launcher {

		private Cloud cloud;

		private Launcher() {
			// nothing to do
		}

		public Launcher andCloud(Cloud cloud) {
			this.cloud = cloud;
			return this;
		}

		@SuppressWarnings("squid:S00112")
		public void run(final ResultHandler<Void> resultHandler) {
			// Only one registration is held, so the previous run's registration is released before
			// this run's replaces it.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(AddOrChangeCloudConnectionUseCase.class);
			registration = runRegistration;

			// Throws IllegalStateException on the caller's thread when no cloud was set, before
			// anything is scheduled.
			validate();
			final AddOrChangeCloudConnection runImpl = new AddOrChangeCloudConnection(cloudRepository, cloud);
			impl = runImpl;

			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
				@Override
				public void onNext(Object result) {
					// The operation has no value, so success carries null; the callable emits one
					// placeholder per successful run.
					resultHandler.onSuccess(null);
				}

				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					resultHandler.onFinished();
					// Uses the captured runRegistration rather than the field, which a later run
					// may already have replaced.
					runRegistration.unregister();
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}
			};
			// Stored before subscribe so unsubscribe can cancel this run while it is still
			// executing.
			AddOrChangeCloudConnectionUseCase.this.disposable = subscriber;
			Flowable
					.fromCallable(new Callable<Object>() {
						public Object call() throws Exception {
							int executionId = EXECUTION_ID.getAndIncrement();
							// Cleared only after execute returns, so any thrown exception is
							// logged as failed in the finally block and then reaches onError.
							boolean fail = true;
							try {
								Timber.tag("AddOrChangeCloudConnectionUseCase").d("started %x", executionId);
								runImpl.execute();
								fail = false;
								Timber.tag("AddOrChangeCloudConnectionUseCase").d("finished %x", executionId);
								// fromCallable rejects null, hence a fresh placeholder object.
								return new Object();
							} finally {
								if (fail) {
									Timber.tag("AddOrChangeCloudConnectionUseCase").d("failed %x", executionId);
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
}
