/*
 * Collects a token exchange's arguments in a Launcher, then runs GetHubAccessToken once on the
 * thread executor and delivers the outcome to a ResultHandler on the post-execution thread. Each
 * run is registered with BackgroundTasks and unregistered when it finishes or fails. The
 * subscriber of the latest run is kept so that unsubscribe can dispose it.
 */
package org.ixrato.domain.usecases.vault;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

/**
 * Runs one exchange of the hub login's code for an access token on the thread executor and
 * reports the token to a ResultHandler on the post-execution thread.
 */
public class GetHubAccessTokenUseCase implements Unsubscribable {

	/**
	 * Shared by all instances, so every execution gets a distinct id. It starts at the clock's low
	 * 31 bits, which is never negative, and wraps to negative values after Integer.MAX_VALUE.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	/**
	 * Starts as an already disposed placeholder, so unsubscribe before any run does nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final HubRepository hubRepository;
	private BackgroundTasks.Registration registration;

	@Inject
	public GetHubAccessTokenUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, HubRepository hubRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.hubRepository = hubRepository;
	}

	@Override
	public void unsubscribe() {
		// Only acts while a subscriber is live; registration is then non-null because run sets it
		// before it sets the subscriber.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
		}
	}

	/**
	 * Entry point; the remaining values are set on the returned Launcher before run is called.
	 */
	public Launcher withUnverifiedVaultConfig(UnverifiedHubVaultConfig unverifiedVaultConfig) {
		return new Launcher().andUnverifiedVaultConfig(unverifiedVaultConfig);
	}

	/**
	 * An inner class, so run can reach the use case's executor, repository and registration; one
	 * Launcher gathers the arguments for a run.
	 */
	public class Launcher {

		private UnverifiedHubVaultConfig unverifiedVaultConfig;
		private String authorizationCode;
		private String codeVerifier;
		private String redirectUri;

		private Launcher() {
		}

		public Launcher andUnverifiedVaultConfig(UnverifiedHubVaultConfig unverifiedVaultConfig) {
			this.unverifiedVaultConfig = unverifiedVaultConfig;
			return this;
		}

		public Launcher andAuthorizationCode(String authorizationCode) {
			this.authorizationCode = authorizationCode;
			return this;
		}

		public Launcher andCodeVerifier(String codeVerifier) {
			this.codeVerifier = codeVerifier;
			return this;
		}

		public Launcher andRedirectUri(String redirectUri) {
			this.redirectUri = redirectUri;
			return this;
		}

		public void run(ResultHandler<String> resultHandler) {
			// Only the earlier run's registration is dropped here; the new run then replaces the
			// field.
			if (registration != null) {
				registration.unregister();
			}
			// Kept in a final local so the callbacks unregister this run's own registration, even
			// if a later run replaces the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetHubAccessTokenUseCase.class);
			registration = runRegistration;
			// Throws IllegalStateException on the caller's thread, before anything is scheduled,
			// when a required value was not set.
			validate();
			final GetHubAccessToken runImpl = new GetHubAccessToken(hubRepository, unverifiedVaultConfig, authorizationCode, codeVerifier, redirectUri);
			// fromCallable emits at most one item, so the handler sees either onSuccess then
			// onFinished, or onError then onFinished.
			DisposableSubscriber<String> subscriber = new DisposableSubscriber<String>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable exception) {
					resultHandler.onError(exception);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(String result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			// The callable runs on a thread from threadExecutor and its signals arrive on the
			// post-execution scheduler; subscribe starts the work at once.
			Flowable //
					.fromCallable(new Callable<String>() {
						@Override
						public String call() throws Exception {
							// The id pairs the started, finished and failed log lines of runs that
							// overlap.
							int executionID = EXECUTION_ID.getAndIncrement();
							boolean succeeded = false;
							try {
								Timber.tag("GetHubAccessTokenUseCase").d("started %x", executionID);
								String result = runImpl.execute();
								succeeded = true;
								Timber.tag("GetHubAccessTokenUseCase").d("finished %x", executionID);
								return result;
							} finally {
								// succeeded stays false only when execute throws; the failure is
								// logged and the exception still reaches onError.
								if (!succeeded) {
									Timber.tag("GetHubAccessTokenUseCase").d("failed %x", executionID);
								}
							}
						}
					})
					.subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		/**
		 * Checks run in field order, and the message names the first value that is missing.
		 */
		private void validate() {
			if (unverifiedVaultConfig == null) {
				throw new IllegalStateException("unverifiedVaultConfig is required");
			}
			if (authorizationCode == null) {
				throw new IllegalStateException("authorizationCode is required");
			}
			if (codeVerifier == null) {
				throw new IllegalStateException("codeVerifier is required");
			}
			if (redirectUri == null) {
				throw new IllegalStateException("redirectUri is required");
			}
		}
	}
}
