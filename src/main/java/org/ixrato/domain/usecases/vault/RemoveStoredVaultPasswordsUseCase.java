/*
 * Runs RemoveStoredVaultPasswords over a caller-supplied list of vaults on a background thread and
 * reports completion to a ResultHandler<Void>. A caller gets a Launcher from withVaults and calls
 * run. run checks the list, registers a background task, executes the work on the ThreadExecutor
 * and delivers callbacks on the PostExecutionThread scheduler. The latest run's subscriber, task
 * instance and registration are kept in fields that unsubscribe uses to cancel it.
 */
package org.ixrato.domain.usecases.vault;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class RemoveStoredVaultPasswordsUseCase implements Unsubscribable {

	/**
	 * Shared by every instance; the mask keeps the time-based start value non-negative so the hex
	 * ids in the log never carry a sign bit.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	/**
	 * EmptyDisposable counts as disposed, so unsubscribe is a no-op until run stores a live
	 * subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private RemoveStoredVaultPasswords impl;
	private BackgroundTasks.Registration registration;

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;

	@Inject
	public RemoveStoredVaultPasswordsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
	}

	/**
	 * Acts only on a live subscriber, then nulls disposable, so a second call skips the still-set
	 * registration.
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

	public Launcher withVaults(List<Vault> vaults) {
		return new Launcher().andVaults(vaults);
	}

	public class Launcher {

		private List<Vault> vaults;

		private Launcher() {
		}

		public Launcher andVaults(List<Vault> vaults) {
			this.vaults = vaults;
			return this;
		}

		public void run(final ResultHandler<Void> resultHandler) {
			// Releases the previous run's registration before registering again, keeping only the
			// newest in the field.
			if (RemoveStoredVaultPasswordsUseCase.this.registration != null) {
				RemoveStoredVaultPasswordsUseCase.this.registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(RemoveStoredVaultPasswordsUseCase.class);
			RemoveStoredVaultPasswordsUseCase.this.registration = runRegistration;

			// Rejects a missing list before any work is built or scheduled.
			validate();
			final RemoveStoredVaultPasswords runImpl = new RemoveStoredVaultPasswords(vaults, vaultRepository);
			RemoveStoredVaultPasswordsUseCase.this.impl = runImpl;

			// One item then completion gives onSuccess(null) and onFinished; an error gives
			// onError and onFinished. Either end releases this run's own registration.
			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {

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
				public void onNext(Object v) {
					resultHandler.onSuccess(null);
				}
			};

			RemoveStoredVaultPasswordsUseCase.this.disposable = subscriber;

			Callable<Object> fromCallable = new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					int thisExecutionId = EXECUTION_ID.getAndIncrement();
					// Cleared only after execute returns, so "failed" is logged only when execute
					// threw.
					boolean confused = true;
					try {
						Timber.tag("RemoveStoredVaultPasswordsUseCase").d("started %x", thisExecutionId);
						runImpl.execute();
						confused = false;
						Timber.tag("RemoveStoredVaultPasswordsUseCase").d("finished %x", thisExecutionId);
						// A non-null placeholder, since fromCallable signals an error on a null
						// return.
						return new Object();
					} finally {
						if (confused) {
							Timber.tag("RemoveStoredVaultPasswordsUseCase").d("failed %x", thisExecutionId);
						}
					}
				}
			};

			// subscribeOn puts the callable on the ThreadExecutor, and observeOn routes the
			// results to the PostExecutionThread scheduler.
			Flowable //
					.fromCallable(fromCallable) //
					.subscribeOn(Schedulers.from(RemoveStoredVaultPasswordsUseCase.this.threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(RemoveStoredVaultPasswordsUseCase.this.postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		/**
		 * Checks only for null; an empty list passes and reaches RemoveStoredVaultPasswords.
		 */
		private void validate() {
			if (vaults == null) {
				throw new IllegalStateException("vaults is required");
			}
		}

	}

}
