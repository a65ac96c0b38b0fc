/*
 * Renames a vault off the caller's thread and reports the outcome through a ResultHandler. A
 * caller gets a Launcher from withVault or withNewVaultName, sets the other value, and calls run.
 * run registers with BackgroundTasks, checks both inputs, runs a RenameVault on the ThreadExecutor
 * and delivers the callbacks on the PostExecutionThread scheduler. The use case keeps only the
 * latest run's subscriber, RenameVault and registration, so unsubscribe cancels the run started
 * last.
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
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class RenameVaultUseCase implements Unsubscribable {

	/**
	 * Shared by all instances and seeded from the clock with the sign bit masked off, so the first
	 * id is never negative; ids are logged in hex, so 255 appears as "ff".
	 */
	private final static AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final CloudRepository cloudRepository;
	private final VaultRepository vaultRepository;

	private RenameVault impl;
	/**
	 * The empty disposable reports itself as disposed, so unsubscribe does nothing before the
	 * first run.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public RenameVaultUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, CloudRepository cloudRepository, VaultRepository vaultRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.cloudRepository = cloudRepository;
		this.vaultRepository = vaultRepository;
	}

	/**
	 * Acts only while a run's subscriber is live: it unregisters the task, cancels the subscriber
	 * so no further callbacks reach the handler, and nulls the fields, so later calls do nothing
	 * until run is called again.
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

	public Launcher withNewVaultName(String newVaultName) {
		return new Launcher().andNewVaultName(newVaultName);
	}

	/**
	 * Inner class, so run writes its subscriber, RenameVault and registration into the enclosing
	 * use case's fields.
	 */
	public class Launcher {

		private Vault vault;

		private String newVaultName;

		private Launcher() {
		}

		public Launcher andVault(Vault vault) {
			this.vault = vault;
			return this;
		}

		public Launcher andNewVaultName(String newVaultName) {
			this.newVaultName = newVaultName;
			return this;
		}

		/**
		 * Validation runs after registering, and a null vault or name throws IllegalStateException
		 * on the caller's thread before any work is scheduled.
		 */
		public void run(final ResultHandler<Vault> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			// Also kept in a local so this run's callbacks unregister their own registration even
			// after a later run has replaced the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(RenameVaultUseCase.class);
			registration = runRegistration;

			validate();

			final RenameVault runImpl = new RenameVault(cloudContentRepository, cloudRepository, vaultRepository, vault, newVaultName);
			impl = runImpl;
			// The handler sees onSuccess then onFinished on success, or onError then onFinished on
			// failure.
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
			// Stored before subscribing so unsubscribe can cancel a run that is still in flight.
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Vault>() {
				@Override
				public Vault call() throws Exception {
					// Stays true if execute throws, so the finally block logs "failed" while the
					// exception still reaches onError.
					boolean error = true;
					int executionId = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("RenameVaultUseCase").d("started %x", executionId);
						Vault result = runImpl.execute();
						error = false;
						Timber.tag("RenameVaultUseCase").d("finished %x", executionId);
						return result;
					} finally {
						if (error) {
							Timber.tag("RenameVaultUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
			if (newVaultName == null) {
				throw new IllegalStateException("newVaultName is required");
			}
		}

	}

}
