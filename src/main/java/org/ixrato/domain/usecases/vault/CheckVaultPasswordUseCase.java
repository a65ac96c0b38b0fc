/*
 * Checks a vault password on a background thread and reports the Boolean outcome to a
 * ResultHandler on the post-execution scheduler. A caller starts with one of the with methods,
 * sets the other inputs on the returned Launcher, and calls run. run builds a CheckVaultPassword
 * from the cloud repository and the inputs, then subscribes to a one-shot Flowable around its
 * execute call. The subscriber, task and background registration of the latest run are kept in
 * fields, so unsubscribe acts only on the most recent run.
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

public class CheckVaultPasswordUseCase implements Unsubscribable {

	/**
	 * Shared by every instance of this class. It starts at the low 31 bits of the current time, so
	 * the first id is non-negative. Each run's callable takes the next value to tag its started,
	 * finished and failed log lines in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	/**
	 * Starts as an already disposed instance, so unsubscribe does nothing before the first run.
	 * run replaces it with that run's subscriber, and unsubscribe sets it to null.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;
	private CheckVaultPassword impl;
	/**
	 * Background-task registration of the latest run; run unregisters the previous one before it
	 * registers again.
	 */
	private BackgroundTasks.Registration registration;

	@Inject
	public CheckVaultPasswordUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
	}

	/**
	 * Acts only while the latest subscriber is live. It unregisters the latest background task,
	 * disposes the subscriber to cancel the subscription, and clears the fields, so a second call
	 * returns at once.
	 */
	@Override
	public void unsubscribe() {
		if (disposable != null && disposable.isDisposed() == false) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	/**
	 * Each with method opens a fresh Launcher that holds one input; the rest are set through its
	 * and methods before run.
	 */
	public Launcher withVault(Vault vault) {
		return new Launcher().andVault(vault);
	}

	public Launcher withPassword(String password) {
		return new Launcher().andPassword(password);
	}

	public Launcher withUnverifiedVaultConfig(Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
		return new Launcher().andUnverifiedVaultConfig(unverifiedVaultConfig);
	}

	public class Launcher {

		private Vault vault;
		private String password;
		private Optional<UnverifiedVaultConfig> unverifiedVaultConfig;

		private Launcher() {
		}

		public Launcher andVault(Vault vault) {
			this.vault = vault;
			return this;
		}

		public Launcher andPassword(String password) {
			this.password = password;
			return this;
		}

		public Launcher andUnverifiedVaultConfig(Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
			this.unverifiedVaultConfig = unverifiedVaultConfig;
			return this;
		}

		/**
		 * validate throws IllegalStateException if an input is missing, before any task is built
		 * or subscribed. Otherwise run returns at once and reports later through the handler:
		 * onSuccess with the result and then onFinished, or onError followed by onFinished.
		 */
		public void run(ResultHandler<Boolean> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(CheckVaultPasswordUseCase.class);
			registration = runRegistration;
			validate();
			// The callable runs this run's own impl, also after unsubscribe clears the field.
			final CheckVaultPassword runImpl = new CheckVaultPassword(cloudRepository, vault, password, unverifiedVaultConfig);
			impl = runImpl;
			// Unregisters through the local runRegistration rather than the field, so a run that
			// ends after a newer run has started leaves the newer registration alone.
			DisposableSubscriber<Boolean> subscriber = new DisposableSubscriber<Boolean>() {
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
				public void onNext(Boolean result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			// fromCallable emits one value and then completes. subscribeOn runs the callable on a
			// scheduler built over threadExecutor, and observeOn moves every handler callback onto
			// the post-execution scheduler.
			Flowable //
					.fromCallable(new Callable<Boolean>() {
						@Override
						public Boolean call() throws Exception {
							// succeeded turns true only once execute returns, so the finally block
							// logs failed exactly when execute throws; the exception still travels
							// on to onError.
							int executionID = EXECUTION_ID.getAndIncrement();
							boolean succeeded = false;
							try {
								Timber.tag("CheckVaultPasswordUseCase").d("started %x", executionID);
								Boolean returned = runImpl.execute();
								succeeded = true;
								Timber.tag("CheckVaultPasswordUseCase").d("finished %x", executionID);
								return returned;
							} finally {
								if (!succeeded) {
									Timber.tag("CheckVaultPasswordUseCase").d("failed %x", executionID);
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
		 * Only null is rejected, so an empty password or an absent Optional passes.
		 */
		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
			if (password == null) {
				throw new IllegalStateException("password is required");
			}
			if (unverifiedVaultConfig == null) {
				throw new IllegalStateException("unverifiedVaultConfig is required");
			}
		}

	}

}
