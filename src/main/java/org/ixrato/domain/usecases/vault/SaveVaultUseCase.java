/*
 * Saves a single vault off the caller's thread and reports the saved vault through a
 * ResultHandler. withVault returns a Launcher whose run registers with BackgroundTasks, checks the
 * vault, runs a SaveVault on the ThreadExecutor and delivers the callbacks on the
 * PostExecutionThread scheduler. The use case keeps only the latest run's subscriber, SaveVault
 * and registration, so unsubscribe cancels the run started last.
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

import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class SaveVaultUseCase implements Unsubscribable {

	/**
	 * Seeded from the clock with the sign bit masked off, so the first id is non-negative; ids are
	 * logged in hex.
	 */
	private final static AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;

	private SaveVault impl;
	/**
	 * Reports itself as disposed, so unsubscribe is a no-op until run has stored a real
	 * subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public SaveVaultUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
	}

	/**
	 * Unregisters, cancels and clears only while a subscriber is live; afterwards the null
	 * disposable makes repeat calls do nothing.
	 */
	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withVault(Vault vault) {
		return new Launcher().andVault(vault);
	}

	public class Launcher {

		private Vault vault;

		private Launcher() {
		}

		public Launcher andVault(Vault vault) {
			this.vault = vault;
			return this;
		}

		/**
		 * A null vault throws IllegalStateException synchronously, after the new registration has
		 * been made.
		 */
		public void run(final ResultHandler<Vault> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			// Held locally so the callbacks unregister this run's registration even if a later run
			// overwrites the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(SaveVaultUseCase.class);
			registration = runRegistration;

			validate();

			final SaveVault runImpl = new SaveVault(vaultRepository, vault);
			impl = runImpl;
			// Success gives onSuccess then onFinished; failure gives onError then onFinished.
			DisposableSubscriber<Vault> subscriber = new DisposableSubscriber<Vault>() {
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
				public void onNext(Vault result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Vault>() {
				@Override
				public Vault call() throws Exception {
					// Remains true when execute throws, so only failed runs log "failed" before
					// the exception reaches onError.
					boolean error = true;
					int executionId = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("SaveVaultUseCase").d("started %x", executionId);
						Vault result = runImpl.execute();
						error = false;
						Timber.tag("SaveVaultUseCase").d("finished %x", executionId);
						return result;
					} finally {
						if (error) {
							Timber.tag("SaveVaultUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
		}

	}

}
