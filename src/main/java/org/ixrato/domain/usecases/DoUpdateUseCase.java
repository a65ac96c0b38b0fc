/*
 * Applies an update from a file through the repository on the thread executor and reports
 * completion to a ResultHandler on the post-execution scheduler. Callers take a Launcher from
 * withFile, can replace the file with andFile, and call run, which swaps in a new background
 * registration, builds a DoUpdate over the repository and file, and subscribes a single-item
 * Flowable to it. Fields keep the latest update, subscriber and registration so unsubscribe
 * cancels the most recent run.
 */
package org.ixrato.domain.usecases;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.UpdateCheckRepository;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class DoUpdateUseCase implements Unsubscribable {

	private static final AtomicInteger EXECUTION_ID = new AtomicInteger(((int) System.currentTimeMillis()) & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final UpdateCheckRepository updateCheckRepository;

	private DoUpdate impl;
	/**
	 * EmptyDisposable counts as disposed, so unsubscribe before any run leaves the null
	 * registration alone.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public DoUpdateUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UpdateCheckRepository updateCheckRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.updateCheckRepository = updateCheckRepository;
	}

	public Launcher withFile(File file) {
		return new Launcher().andFile(file);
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

	public class Launcher {

		private File file;

		private Launcher() {
		}

		public Launcher andFile(File file) {
			this.file = file;
			return this;
		}

		public void run(final ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			// Captured in a final local so callbacks of this run unregister what this run
			// registered, even if run is called again.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(DoUpdateUseCase.class);
			registration = runRegistration;
			validate();
			final DoUpdate runImpl = new DoUpdate(updateCheckRepository, file);
			impl = runImpl;
			DisposableSubscriber<Object> disposable = new DisposableSubscriber<Object>() {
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
				public void onNext(Object result) {
					// The single emitted item carries no data, so the handler always receives
					// null.
					resultHandler.onSuccess(null);
				}
			};

			DoUpdateUseCase.this.disposable = disposable;

			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					int executionId = EXECUTION_ID.getAndIncrement();
					boolean failed = true;
					try {
						Timber.tag("DoUpdateUseCase").d("started %x", executionId);
						runImpl.execute();
						failed = false;
						Timber.tag("DoUpdateUseCase").d("finished %x", executionId);
						// A placeholder object is emitted because RxJava does not allow a callable
						// to return null; it is what triggers onSuccess.
						return new Object();
					} finally {
						if (failed) {
							Timber.tag("DoUpdateUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(disposable);
		}

		private void validate() {
			// A null file makes run throw IllegalStateException before any work is scheduled or
			// any handler method is called.
			if (file == null) throw new IllegalStateException("file is required");
		}
	}
}
