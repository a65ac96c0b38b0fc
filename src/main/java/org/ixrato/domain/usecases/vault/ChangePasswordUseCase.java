/*
 * Changes a vault's password on a background executor through ChangePassword and the cloud
 * repository, then reports the outcome to a handler on the post-execution scheduler. A caller gets
 * a Launcher from any of the with methods, sets the vault, the unverified vault config and both
 * passwords with the and methods, and calls run. No value is produced: success arrives as
 * onSuccess(null), failure as onError, and onFinished follows either way. The latest run's
 * registration, subscriber and worker are kept in fields so that unsubscribe can stop that run.
 */
package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ChangePasswordUseCase implements Unsubscribable {

	/**
	 * A non-negative counter seeded from the clock; each run takes the next id only to label its
	 * log lines in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger(((int) System.currentTimeMillis()) & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;
	private BackgroundTasks.Registration registration;
	/**
	 * EmptyDisposable reports itself disposed, so unsubscribe before any run returns without
	 * touching the null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private ChangePassword impl;

	@Inject
	public ChangePasswordUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
								 CloudRepository cloudRepository) {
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

	/**
	 * Each with method starts a fresh Launcher holding just that one setting; the others must be
	 * added with the and methods before run.
	 */
	public Launcher withVault(Vault vault) {
		return new Launcher().andVault(vault);
	}

	public Launcher withUnverifiedVaultConfig(Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
		return new Launcher().andUnverifiedVaultConfig(unverifiedVaultConfig);
	}

	public Launcher withOldPassword(String oldPassword) {
		return new Launcher().andOldPassword(oldPassword);
	}

	public Launcher withNewPassword(String newPassword) {
		return new Launcher().andNewPassword(newPassword);
	}

	public class Launcher {

		private Vault vault;
		/**
		 * A Guava Optional: validate rejects a null field, but an absent Optional passes.
		 */
		private Optional<UnverifiedVaultConfig> unverifiedVaultConfig;
		private String oldPassword;
		private String newPassword;

		private Launcher() {
		}

		public Launcher andVault(Vault vault) {
			this.vault = vault;
			return this;
		}

		public Launcher andUnverifiedVaultConfig(Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
			this.unverifiedVaultConfig = unverifiedVaultConfig;
			return this;
		}

		public Launcher andOldPassword(String oldPassword) {
			this.oldPassword = oldPassword;
			return this;
		}

		public Launcher andNewPassword(String newPassword) {
			this.newPassword = newPassword;
			return this;
		}

		/**
		 * Releases any earlier run's registration, registers this run, validates, and only then
		 * builds the worker from the four settings.
		 */
		public void run(final ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ChangePasswordUseCase.class);
			registration = runRegistration;
			validate();
			final ChangePassword runImpl = new ChangePassword(cloudRepository, vault, unverifiedVaultConfig, oldPassword, newPassword);
			impl = runImpl;

			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					// Released after the handler is told the run ended, on the post-execution
					// scheduler.
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					// onFinished follows onError, so the handler sees onFinished once on either
					// path.
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(Object result) {
					// The emitted object only marks completion; the handler always receives null.
					resultHandler.onSuccess(null);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					int executionID = EXECUTION_ID.getAndIncrement();
					// failed is cleared only after execute returns, so the finally block logs a
					// failure for any thrown exception without catching it. fromCallable then
					// passes that exception on as onError.
					boolean failed = true;
					try {
						Timber.tag("ChangePasswordUseCase").d("started %x", executionID);
						runImpl.execute();
						failed = false;
						Timber.tag("ChangePasswordUseCase").d("finished %x", executionID);
						return new Object();
					} finally {
						if (failed) {
							Timber.tag("ChangePasswordUseCase").d("failed %x", executionID);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		/**
		 * Checks the four settings in order and throws IllegalStateException naming the first that
		 * is null. Empty password strings are not rejected here.
		 */
		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
			if (unverifiedVaultConfig == null) {
				throw new IllegalStateException("unverifiedVaultConfig is required");
			}
			if (oldPassword == null) {
				throw new IllegalStateException("oldPassword is required");
			}
			if (newPassword == null) {
				throw new IllegalStateException("newPassword is required");
			}
		}
	}
}
