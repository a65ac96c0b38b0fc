/*
 * Loads one vault deletion onto the thread executor and reports its Long result back on the
 * post-execution scheduler. A caller names the vault with withVault and then calls run on the
 * returned Launcher with a ResultHandler. run registers with BackgroundTasks, builds a DeleteVault
 * from the two repositories and subscribes a one-shot Flowable. The latest run's subscriber,
 * DeleteVault and registration sit in shared fields, which unsubscribe clears to stop delivery.
 * The handler sees onSuccess then onFinished, or onError then onFinished.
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
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class DeleteVaultUseCase implements Unsubscribable {

	/**
	 * Gives each run an id for its log lines, printed in hex by %x. The cast keeps the clock's low
	 * 32 bits and the mask clears the sign bit, so the seed is never negative: a truncated
	 * 0xFFFFFFFB becomes 0x7FFFFFFB.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	/**
	 * Starts as the shared empty disposable, which reports itself disposed, so unsubscribe before
	 * any run does nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private DeleteVault impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public DeleteVaultUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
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

	public Launcher withVault(Vault vault) {
		// Each call makes a fresh Launcher; it is an inner class, so run writes this use case's
		// fields.
		return new Launcher().andVault(vault);
	}

	public class Launcher {

		private Vault vault;

		private Launcher() {
		}

		public Launcher andVault(Vault value) {
			vault = value;
			return this;
		}

		public void run(final ResultHandler<Long> resultHandler) {
			// The previous run's registration is released before the new one replaces it in the
			// field.
			if (registration != null) {
				registration.unregister();
			}
			// The callbacks hold this local, not the field, so they release this run's
			// registration even after a later run has replaced the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(DeleteVaultUseCase.class);
			registration = runRegistration;

			// Throws IllegalStateException on the calling thread when no vault was set, before the
			// subscriber is built or anything is scheduled.
			validate();
			final DeleteVault runImpl = new DeleteVault(vaultRepository, vaultDocumentRepository, vault);
			impl = runImpl;

			final DisposableSubscriber disposableSubscriber = new DisposableSubscriber<Long>() {

				@Override
				public void onNext(Long result) {
					resultHandler.onSuccess(result);
				}

				@Override
				public void onError(Throwable exception) {
					resultHandler.onError(exception);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

			};
			disposable = disposableSubscriber;
			// fromCallable emits one value and completes, so onSuccess comes once, followed by
			// onFinished; a null result arrives as a NullPointerException in onError. The callable
			// runs on the thread executor and callbacks on the post-execution scheduler.
			Flowable.fromCallable(new Callable<Long>() {
				@Override
				public Long call() throws Exception {
					int step = EXECUTION_ID.getAndIncrement();
					// Turns false only once execute returns, so the finally block logs a failure
					// just when execute throws; the exception still goes on to onError.
					boolean failed = true;
					try {
						Timber.tag("DeleteVaultUseCase").d("started %x", step);
						Long res = runImpl.execute();
						failed = false;
						Timber.tag("DeleteVaultUseCase").d("finished %x", step);
						return res;
					} finally {
						if (failed) {
							Timber.tag("DeleteVaultUseCase").d("failed %x", step);
						}
					}
				};
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
		}

		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
		}

	}

}
