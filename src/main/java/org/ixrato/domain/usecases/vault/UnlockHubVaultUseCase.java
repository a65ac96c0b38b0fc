/*
 * Runs one unlock of a hub vault off the calling thread and reports the resulting Cloud to a
 * ResultHandler. A caller gets a Launcher from a with method, sets the vault, the unverified
 * config and the access token, then calls run. run registers a background task, builds an
 * UnlockHubVault worker and subscribes to a one-item Flowable that executes the worker on the
 * thread executor and delivers callbacks on the post-execution scheduler. The use case keeps the
 * current worker, subscriber and registration so that unsubscribe and cancel can reach them.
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

import org.ixrato.domain.Cloud;
import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class UnlockHubVaultUseCase implements Unsubscribable {

	/**
	 * Log id counter shared by all instances. It starts at the current time cut to an int with the
	 * sign bit cleared, so a cast result of 0xFFFFFFFB becomes 0x7FFFFFFB, and ids are logged in
	 * hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	private UnlockHubVault impl;
	/**
	 * The empty disposable reports itself disposed, so unsubscribe before the first run does
	 * nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;
	private final HubRepository hubRepository;

	@Inject
	public UnlockHubVaultUseCase( //
			ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, //
			CloudRepository cloudRepository, HubRepository hubRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
		this.hubRepository = hubRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			// Setting this to null makes a repeat unsubscribe a no-op until run stores a new
			// subscriber.
			disposable = null;

			// After disposal the worker is also sent onCancel, then dropped, so a later cancel
			// finds nothing to signal.
			cancel();
			this.impl = null;
		}
	}

	/**
	 * Signals only the worker; the subscription and the registration stay in place.
	 */
	public void cancel() {
		if (impl != null) {
			impl.onCancel();
		}
	}

	public Launcher withVault(Vault vault) {
		return new Launcher().andVault(vault);
	}

	public Launcher withUnverifiedVaultConfig(UnverifiedHubVaultConfig unverifiedHubVaultConfig) {
		return new Launcher().andUnverifiedVaultConfig(unverifiedHubVaultConfig);
	}

	public Launcher withAccessToken(String accessToken) {
		return new Launcher().andAccessToken(accessToken);
	}

	/**
	 * Inner class, so run sets the enclosing use case's worker, subscriber and registration. A
	 * Launcher is obtained only through the with methods, and each of those starts a fresh one.
	 */
	public class Launcher {
		private Vault vault;
		private UnverifiedHubVaultConfig unverifiedVaultConfig;
		private String accessToken;

		private Launcher() {
		}

		public Launcher andVault(Vault vault) {
			this.vault = vault;
			return this;
		}

		public Launcher andUnverifiedVaultConfig(UnverifiedHubVaultConfig unverifiedVaultConfig) {
			this.unverifiedVaultConfig = unverifiedVaultConfig;
			return this;
		}

		public Launcher andAccessToken(String accessToken) {
			this.accessToken = accessToken;
			return this;
		}

		public void run(final ResultHandler<Cloud> resultHandler) {
			// Releases the previous run's registration before the field is overwritten.
			if (registration != null) {
				registration.unregister();
			}
			// Held locally so this run's subscriber releases its own registration even after a
			// later run replaces the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(UnlockHubVaultUseCase.class);
			registration = runRegistration;
			validate();

			impl = new UnlockHubVault( //
					cloudRepository, hubRepository, //
					vault, unverifiedVaultConfig, accessToken);
			// Either terminal event calls onFinished and then releases the registration; on
			// failure, onError comes first.
			DisposableSubscriber<Cloud> subscriber = new DisposableSubscriber<Cloud>() {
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
				public void onNext(Cloud result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			// The callable reads impl when it runs on a threadExecutor thread, while the
			// subscriber's callbacks arrive on the post-execution scheduler.
			Flowable.fromCallable(new Callable<Cloud>() {
						@Override
						public Cloud call() throws Exception {
							final int execId = EXECUTION_ID.getAndIncrement();
							// Stays true unless execute returns, so an exception is logged as
							// failed in the finally block and then propagates through fromCallable
							// to onError.
							boolean errorReported = true;
							try {
								Timber.tag("UnlockHubVaultUseCase").d("started %x", execId);
								Cloud result = impl.execute();
								errorReported = false;
								Timber.tag("UnlockHubVaultUseCase").d("finished %x", execId);
								return result;
							} finally {
								if (errorReported) {
									Timber.tag("UnlockHubVaultUseCase").d("failed %x", execId);
								}
							}
						}
					}) //
					.subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
			if (unverifiedVaultConfig == null) {
				throw new IllegalStateException("unverifiedVaultConfig is required");
			}
			// Only null is rejected, so an empty token passes.
			if (accessToken == null) {
				throw new IllegalStateException("accessToken is required");
			}
		}
	}

}
