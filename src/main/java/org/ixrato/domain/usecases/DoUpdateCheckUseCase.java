/*
 * Checks for an update for a given version name on the thread executor and delivers the Optional
 * result to a ResultHandler on the post-execution scheduler. Callers take a Launcher from
 * withVersion, can change the version with andVersion, and call run, which swaps in a new
 * background registration, builds a DoUpdateCheck over the repository and version, and subscribes
 * a single-item Flowable to it. Fields hold the latest check, subscriber and registration so
 * unsubscribe cancels the most recent run.
 */
package org.ixrato.domain.usecases;

import com.google.common.base.Optional;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.UpdateCheckRepository;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class DoUpdateCheckUseCase implements Unsubscribable {

	private static final AtomicInteger EXECUTION_ID = new AtomicInteger(((int) System.currentTimeMillis()) & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final UpdateCheckRepository updateCheckRepository;

	private DoUpdateCheck impl;
	/**
	 * Starts as EmptyDisposable, which counts as disposed, so unsubscribe before any run is a
	 * no-op and never reaches the null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public DoUpdateCheckUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UpdateCheckRepository updateCheckRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.updateCheckRepository = updateCheckRepository;
	}

	public Launcher withVersion(String version) {
		return new Launcher().andVersion(version);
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

		private String version;

		private Launcher() {
		}

		public Launcher andVersion(String version) {
			this.version = version;
			return this;
		}

		public void run(final ResultHandler<Optional<UpdateCheck>> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			// Kept in a final local so this run's callbacks unregister their own registration even
			// after a later run replaces the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(DoUpdateCheckUseCase.class);
			registration = runRegistration;
			// Throws IllegalStateException out of run when no version was set, before any handler
			// call.
			validate();
			// The callable executes this local rather than the field, so unsubscribe setting impl
			// to null does not reach a check already scheduled.
			final DoUpdateCheck runImpl = new DoUpdateCheck(updateCheckRepository, version);
			impl = runImpl;
			DisposableSubscriber<Optional<UpdateCheck>> disposable = new DisposableSubscriber<Optional<UpdateCheck>>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable e) {
					// Failures reach the handler as onError followed by onFinished; a normal run
					// gives onSuccess, then onFinished.
					resultHandler.onError(e);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(Optional<UpdateCheck> result) {
					resultHandler.onSuccess(result);
				}
			};

			DoUpdateCheckUseCase.this.disposable = disposable;

			Flowable.fromCallable(new Callable<Optional<UpdateCheck>>() {
				@Override
				public Optional<UpdateCheck> call() throws Exception {
					int executionId = EXECUTION_ID.getAndIncrement();
					boolean failed = true;
					try {
						Timber.tag("DoUpdateCheckUseCase").d("started %x", executionId);
						Optional<UpdateCheck> result = runImpl.execute();
						failed = false;
						Timber.tag("DoUpdateCheckUseCase").d("finished %x", executionId);
						return result;
					} finally {
						if (failed) {
							Timber.tag("DoUpdateCheckUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(disposable);
		}

		private void validate() {
			if (version == null) throw new IllegalStateException("version is required");
		}
	}
}
