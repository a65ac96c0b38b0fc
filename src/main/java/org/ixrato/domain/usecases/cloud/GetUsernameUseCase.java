/*
 * Looks up the user name for one cloud on a background executor and returns it to a ResultHandler
 * on the post-execution scheduler. A Launcher from withCloud carries the cloud. Its run registers
 * with BackgroundTasks, creates a GetUsername worker and subscribes a subscriber that relays
 * results, errors and completion. Each run stores its registration, subscriber and worker in the
 * use case, replacing the previous run's, and unsubscribe then cancels the latest run.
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
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetUsernameUseCase implements Unsubscribable {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private BackgroundTasks.Registration registration;
	/**
	 * One static counter serves all instances, seeded from the time masked to a nonnegative int.
	 * Run ids are logged in hex, so a seed of 0x2a logs started 2a, and the next run logs 2b.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	/**
	 * Starts as EmptyDisposable, which counts as disposed, so unsubscribe before the first run
	 * does nothing rather than calling unregister on a null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private GetUsername impl;

	@Inject
	public GetUsernameUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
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

	public Launcher withCloud(Cloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	public class Launcher {

		private Cloud cloud;

		private Launcher() {
		}

		public Launcher andCloud(Cloud cloud) {
			this.cloud = cloud;
			return this;
		}

		public void run(final ResultHandler<String> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetUsernameUseCase.class);
			registration = runRegistration;
			// Fails fast with IllegalStateException when withCloud was given null.
			validate();

			final GetUsername runImpl = new GetUsername(cloudContentRepository, cloud);
			impl = runImpl;
			// Callbacks unregister the local runRegistration, not the field, so an old run that
			// finishes late leaves a newer registration alone.
			DisposableSubscriber<String> subscriber = new DisposableSubscriber<String>() {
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
				public void onNext(String result) {
					resultHandler.onSuccess(result);
				}
			};

			disposable = subscriber;

			// The callable emits one value and then completes, so the handler gets onSuccess once,
			// then onFinished. A null name arrives in onError as a NullPointerException. When
			// execute throws, the finally block logs failed and the exception still reaches
			// onError.
			Flowable.fromCallable(new Callable<String>() {
				@Override
				public String call() throws Exception {
					int id = EXECUTION_ID.getAndIncrement();
					boolean finishedSuccessfully = false;
					try {
						Timber.tag("GetUsernameUseCase").d("started %x", id);
						String result = runImpl.execute();
						finishedSuccessfully = true;
						return result;
					} finally {
						if (finishedSuccessfully) {
							Timber.tag("GetUsernameUseCase").d("finished %x", id);
						} else {
							Timber.tag("GetUsernameUseCase").d("failed %x", id);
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
