/*
 * Runs the PrepareUnlock step for one vault on a background thread and hands the resulting
 * UnlockToken to a ResultHandler. A caller starts with withVault or withUnverifiedVaultConfig,
 * sets the other value on the returned Launcher, and calls run. run checks both values, registers
 * a background task, executes PrepareUnlock on the ThreadExecutor and delivers callbacks on the
 * PostExecutionThread scheduler. The latest run's subscriber, PrepareUnlock instance and
 * registration are kept in fields that unsubscribe uses to cancel that run.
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

public class PrepareUnlockUseCase implements Unsubscribable {

	/**
	 * Shared by every instance. The start value is the current time in milliseconds cut to an int,
	 * and the mask clears the sign bit so ids start non-negative; for example, 0xFFFFFFFB becomes
	 * 0x7FFFFFFB. Each call takes the next value and logs it in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	/**
	 * EmptyDisposable reports itself as disposed, so unsubscribe before the first run does nothing
	 * and never touches the still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private PrepareUnlock impl;
	private BackgroundTasks.Registration registration;

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;

	@Inject
	public PrepareUnlockUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
	}

	/**
	 * Acts only while the current subscriber is live: it releases the registration, cancels the
	 * subscription and drops the subscriber and PrepareUnlock instance. The null left in
	 * disposable makes a second call a no-op.
	 */
	@Override
	public void unsubscribe() {
		if (this.disposable != null && !this.disposable.isDisposed()) {
			this.registration.unregister();
			this.disposable.dispose();
			this.disposable = null;
			this.impl = null;
		}
	}

	public Launcher withVault(Vault vault) {
		return new Launcher().andVault(vault);
	}

	public Launcher withUnverifiedVaultConfig(Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
		return new Launcher().andUnverifiedVaultConfig(unverifiedVaultConfig);
	}

	/**
	 * Collects the two inputs before run; each andX setter returns the same Launcher so calls can
	 * be chained.
	 */
	public class Launcher {

		private Vault vault;
		private Optional<UnverifiedVaultConfig> unverifiedVaultConfig;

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

		public void run(final ResultHandler<UnlockToken> resultHandler) {
			// Releases the previous run's registration before taking a new one, so the field
			// always refers to the latest run.
			if (PrepareUnlockUseCase.this.registration != null) {
				PrepareUnlockUseCase.this.registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(PrepareUnlockUseCase.class);
			PrepareUnlockUseCase.this.registration = runRegistration;

			// Throws IllegalStateException before any PrepareUnlock is built or scheduled.
			validate();
			final PrepareUnlock runImpl = new PrepareUnlock(cloudRepository, vault, unverifiedVaultConfig);
			PrepareUnlockUseCase.this.impl = runImpl;

			// fromCallable emits one token, so success calls onSuccess then onFinished, and
			// failure calls onError then onFinished. Both ends release this run's own
			// registration, not the field, which a later run may have replaced.
			DisposableSubscriber<UnlockToken> subscriber = new DisposableSubscriber<UnlockToken>() {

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
				public void onNext(UnlockToken unlockToken) {
					resultHandler.onSuccess(unlockToken);
				}
			};

			PrepareUnlockUseCase.this.disposable = subscriber;

			Callable<UnlockToken> fromCallable = new Callable<UnlockToken>() {

				@Override
				public UnlockToken call() throws Exception {
					int thisExecutionId = EXECUTION_ID.getAndIncrement();
					// Stays true until execute returns, so the finally block logs "failed" only
					// when execute threw; the exception still reaches onError.
					boolean confused = true;
					try {
						Timber.tag("PrepareUnlockUseCase").d("started %x", thisExecutionId);
						UnlockToken result = runImpl.execute();
						confused = false;
						Timber.tag("PrepareUnlockUseCase").d("finished %x", thisExecutionId);
						return result;
					} finally {
						if (confused) {
							Timber.tag("PrepareUnlockUseCase").d("failed %x", thisExecutionId);
						}
					}
				}
			};

			// subscribeOn runs the callable on the ThreadExecutor, and observeOn moves the
			// subscriber callbacks onto the PostExecutionThread's scheduler.
			Flowable //
					.fromCallable(fromCallable) //
					.subscribeOn(Schedulers.from(PrepareUnlockUseCase.this.threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(PrepareUnlockUseCase.this.postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		/**
		 * Only null references are rejected; an absent Optional passes this check.
		 */
		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
			if (unverifiedVaultConfig == null) {
				throw new IllegalStateException("unverifiedVaultConfig is required");
			}
		}

	}

}
