/*
 * Runs a ReauthenticateBox worker built from a BoxCloud and an authorization code on the thread
 * executor, and delivers the returned BoxCloud to a ResultHandler on the post-execution scheduler.
 * A caller begins with withCloud or withAuthorizationCode, sets the other value on the Launcher
 * and calls run; both values are required. The latest run's subscriber, worker and background-task
 * registration are kept so that unsubscribe can cancel that run.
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

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.BoxRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ReauthenticateBoxUseCase implements Unsubscribable {
	/**
	 * The starting id is the current time with the sign bit cleared; each call of the callable
	 * takes the next value and logs it in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final BoxRepository boxRepository;

	/**
	 * EmptyDisposable reports itself as disposed, so an unsubscribe before the first run skips the
	 * still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private ReauthenticateBox impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public ReauthenticateBoxUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, BoxRepository boxRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.boxRepository = boxRepository;
	}

	@Override
	public void unsubscribe() {
		// Acts only while a run is live. Disposing cancels the upstream subscription so no later
		// callback reaches the handler, and nulling the fields makes repeated calls no-ops.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withCloud(BoxCloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	public Launcher withAuthorizationCode(String authorizationCode) {
		return new Launcher().andAuthorizationCode(authorizationCode);
	}

	/**
	 * Inner class so that run can write the enclosing fields; unset values stay null until
	 * validate rejects them.
	 */
	public class Launcher {
		private BoxCloud cloud;
		private String authorizationCode;

		private Launcher() {
		}

		public Launcher andCloud(BoxCloud cloud) {
			this.cloud = cloud;
			return this;
		}

		public Launcher andAuthorizationCode(String authorizationCode) {
			this.authorizationCode = authorizationCode;
			return this;
		}

		public void run(ResultHandler<BoxCloud> resultHandler) {
			// The previous run's registration is released before this run registers. The final
			// local lets this run's callbacks release their own registration even if another run
			// replaces the field.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ReauthenticateBoxUseCase.class);
			registration = runRegistration;

			// Throws IllegalStateException for a missing cloud or code before any work is
			// scheduled; an empty code string is not rejected here.
			validate();

			final ReauthenticateBox runImpl = new ReauthenticateBox(boxRepository, cloud, authorizationCode);
			impl = runImpl;

			DisposableSubscriber<BoxCloud> subscriber = new DisposableSubscriber<BoxCloud>() {
				@Override
				public void onNext(BoxCloud value) {
					resultHandler.onSuccess(value);
				}

				@Override
				public void onError(Throwable t) {
					// Error and completion each call onFinished and release the registration, so a
					// run ends the same way whether execute returns or throws.
					resultHandler.onError(t);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}
			};
			// Stored before subscribing so that unsubscribe can cancel a run that is still in
			// progress.
			disposable = subscriber;
			// fromCallable emits the single result and completes, or turns a thrown exception into
			// onError. The chain runs the callable on the thread executor and delivers the
			// callbacks on the post-execution scheduler.
			Flowable.<BoxCloud>fromCallable(new Callable<BoxCloud>() {
				@Override
				public BoxCloud call() throws Exception {
					final int executionId = EXECUTION_ID.getAndIncrement();
					// Cleared only once execute returns, so a failure in the finished log line is
					// not reported as failed.
					boolean failed = true;
					try {
						Timber.tag("ReauthenticateBoxUseCase").d("started %x", executionId);
						BoxCloud result = runImpl.execute();
						failed = false;
						Timber.tag("ReauthenticateBoxUseCase").d("finished %x", executionId);
						return result;
					} catch (Throwable throwable) {
						if (failed) {
							Timber.tag("ReauthenticateBoxUseCase").d("failed %x", executionId);
						}
						throw throwable;
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);

		}

		private void validate() {
			if (cloud == null) {
				throw new IllegalStateException("cloud is required");
			}
			if (authorizationCode == null) {
				throw new IllegalStateException("authorizationCode is required");
			}
		}
	}

}
