/*
 * Fetches the drives of one SharePoint cloud on a background executor and delivers the list to a
 * ResultHandler on the post-execution scheduler. withCloud returns a Launcher that holds the
 * cloud. Its run registers with BackgroundTasks, builds a GetSharepointDrives worker and
 * subscribes a subscriber that forwards each callback. The latest run's registration, subscriber
 * and worker are kept in the use case's fields, so unsubscribe acts only on the latest run.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.SharepointRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetSharepointDrivesUseCase implements Unsubscribable {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final SharepointRepository sharepointRepository;
	private BackgroundTasks.Registration registration;
	/**
	 * Static, so ids count up across every instance, and masking the time seed to 31 bits makes
	 * the first id nonnegative. Each run logs its id in hex, so a seed of 0x1f0 logs started 1f0,
	 * and the next run logs 1f1.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	/**
	 * EmptyDisposable reports itself as disposed, so unsubscribe before any run skips its body and
	 * never touches the still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private GetSharepointDrives impl;

	@Inject
	public GetSharepointDrivesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, SharepointRepository sharepointRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.sharepointRepository = sharepointRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			this.disposable = null;
			this.impl = null;
		}
	}

	public Launcher withCloud(SharepointCloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	public class Launcher {

		private SharepointCloud cloud;

		private Launcher() {
		}

		public Launcher andCloud(SharepointCloud cloud) {
			this.cloud = cloud;
			return this;
		}

		public void run(final ResultHandler<List<SharepointCloud>> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetSharepointDrivesUseCase.class);
			registration = runRegistration;
			// Throws IllegalStateException to the caller when no cloud was given, before any
			// worker or subscription exists.
			validate();

			final GetSharepointDrives runImpl = new GetSharepointDrives(sharepointRepository, cloud);
			impl = runImpl;
			// Every callback unregisters the captured runRegistration rather than the field, so an
			// old run that finishes late cannot release a newer run's registration. Errors reach
			// onError before onFinished.
			DisposableSubscriber<List<SharepointCloud>> subscriber = new DisposableSubscriber<List<SharepointCloud>>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable t) {
					resultHandler.onError(t);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(List<SharepointCloud> result) {
					resultHandler.onSuccess(result);
				}
			};

			disposable = subscriber;

			// fromCallable emits one list and then completes, so the handler sees onSuccess once,
			// then onFinished. A null result becomes a NullPointerException error. The callable
			// runs on threadExecutor and the callbacks run on the post-execution scheduler.
			Flowable.fromCallable(new Callable<List<SharepointCloud>>() {
				@Override
				public List<SharepointCloud> call() throws Exception {
					int id = EXECUTION_ID.getAndIncrement();
					boolean finishedSuccessfully = false;
					try {
						Timber.tag("GetSharepointDrivesUseCase").d("started %x", id);
						List<SharepointCloud> result = runImpl.execute();
						finishedSuccessfully = true;
						return result;
					} finally {
						if (finishedSuccessfully) {
							Timber.tag("GetSharepointDrivesUseCase").d("finished %x", id);
						} else {
							Timber.tag("GetSharepointDrivesUseCase").d("failed %x", id);
						}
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
