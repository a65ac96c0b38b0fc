/*
 * Authenticates against Box with an authorization code on a worker thread and hands the resulting
 * BoxCloud to a ResultHandler. withAuthorizationCode returns a Launcher, andAuthorizationCode can
 * replace the code, and run registers with BackgroundTasks. run then builds an AuthenticateBox
 * from the repository and code and executes it once on the threadExecutor scheduler. Success,
 * error and finish callbacks are delivered on the postExecutionThread scheduler. The registration,
 * impl and disposable fields are shared across launchers, so unsubscribe cancels only the most
 * recently started run.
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

public class AuthenticateBoxUseCase implements Unsubscribable {

	/**
	 * Non-negative starting id taken from the clock; getAndIncrement gives each run its own value
	 * for the hex log lines.
	 */
	private final static AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;

	@SuppressWarnings("squid:S1450")
	private AuthenticateBox impl;
	private BackgroundTasks.Registration registration;

	/**
	 * The initial empty disposable counts as disposed, which keeps unsubscribe from touching the
	 * null registration before the first run.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;

	private final BoxRepository boxRepository;

	@Inject
	public AuthenticateBoxUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, BoxRepository boxRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.boxRepository = boxRepository;
	}

	@Override
	public void unsubscribe() {
		// Skips when no run is live or it was already cancelled; otherwise it releases the
		// registration, disposes the subscriber so the handler hears nothing more, and nulls
		// disposable and impl.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withAuthorizationCode(String authorizationCode) {
		return new Launcher().andAuthorizationCode(authorizationCode);
	}

	public class Launcher {

		private String authorizationCode;

		private Launcher() {
			// nothing to do
		}

		public Launcher andAuthorizationCode(String authorizationCode) {
			this.authorizationCode = authorizationCode;
			return this;
		}

		@SuppressWarnings("squid:S00112")
		public void run(final ResultHandler<BoxCloud> resultHandler) {
			// The field holds a single registration, so an earlier run's one is released here
			// before being overwritten.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(AuthenticateBoxUseCase.class);
			registration = runRegistration;

			// A missing code fails fast with IllegalStateException on the calling thread; no
			// authentication is attempted.
			validate();
			final AuthenticateBox runImpl = new AuthenticateBox(boxRepository, authorizationCode);
			impl = runImpl;

			DisposableSubscriber<BoxCloud> subscriber = new DisposableSubscriber<BoxCloud>() {
				@Override
				public void onNext(BoxCloud result) {
					// Receives the single BoxCloud returned by execute.
					resultHandler.onSuccess(result);
				}

				@Override
				public void onError(Throwable e) {
					// Error is followed by onFinished, so the handler always gets a finish call,
					// whether the run completes or fails.
					resultHandler.onError(e);
					resultHandler.onFinished();
					// The captured registration is released, not the field, since another run may
					// have replaced the field by now.
					runRegistration.unregister();
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}
			};
			// Set before subscribing so a concurrent unsubscribe can stop delivery of this run's
			// result.
			AuthenticateBoxUseCase.this.disposable = subscriber;
			Flowable
					.fromCallable(new Callable<BoxCloud>() {
						public BoxCloud call() throws Exception {
							int executionId = EXECUTION_ID.getAndIncrement();
							// Remains true if execute throws, making the finally block log failed
							// before the exception propagates as onError.
							boolean fail = true;
							try {
								Timber.tag("AuthenticateBoxUseCase").d("started %x", executionId);
								org.ixrato.domain.BoxCloud result = runImpl.execute();
								fail = false;
								Timber.tag("AuthenticateBoxUseCase").d("finished %x", executionId);
								return result;
							} finally {
								if (fail) {
									Timber.tag("AuthenticateBoxUseCase").d("failed %x", executionId);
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
			if (authorizationCode == null) {
				throw new IllegalStateException("authorizationCode is required");
			}
		}
	}
}
