/*
 * Runs UpdateVaultParameterIfChangedRemotely in the background and reports the resulting Vault to
 * a ResultHandler. A caller gets a Launcher from withVault and calls run. run registers a
 * background task, builds the worker and subscribes to a one-item Flowable that executes the
 * worker on the thread executor and delivers callbacks on the post-execution scheduler. The use
 * case keeps the current worker, subscriber and registration so that unsubscribe can release them.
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

public class UpdateVaultParameterIfChangedRemotelyUseCase implements Unsubscribable {

	/**
	 * Shared log id counter starting at the current time cut to an int with the sign bit cleared;
	 * ids are logged in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	private UpdateVaultParameterIfChangedRemotely impl;
	/**
	 * The empty disposable reports itself disposed, so unsubscribe before any run does nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;

	@Inject
	public UpdateVaultParameterIfChangedRemotelyUseCase( //
			ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, //
			VaultRepository vaultRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
	}

	@Override
	public void unsubscribe() {
		// Acts only on a live subscriber. The worker gets no cancel signal here; it is only
		// dropped after disposal.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			this.impl = null;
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

		public void run(final ResultHandler<Vault> resultHandler) {
			// Releases the previous run's registration before a new one replaces it.
			if (registration != null) {
				registration.unregister();
			}
			registration = BackgroundTasks.register(UpdateVaultParameterIfChangedRemotelyUseCase.class);
			validate();

			impl = new UpdateVaultParameterIfChangedRemotely(vaultRepository, vault);
			// Local copies fix the worker and the registration for this run, so the callable and
			// the subscriber keep using them even if a later run or unsubscribe replaces the
			// fields.
			final UpdateVaultParameterIfChangedRemotely runImpl = impl;
			final BackgroundTasks.Registration runRegistration = registration;
			DisposableSubscriber<Vault> subscriber = new DisposableSubscriber<Vault>() {
				@Override
				public void onComplete() {
					// Either terminal event ends with onFinished and then releases this run's
					// registration; on failure onError is called first.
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
				public void onNext(Vault result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Vault>() {
						@Override
						public Vault call() throws Exception {
							final int execId = EXECUTION_ID.getAndIncrement();
							// Stays true unless execute returns, so an exception is logged as
							// failed before fromCallable passes it to onError.
							boolean errorReported = true;
							try {
								Timber.tag("UpdateVaultParameterIfChangedRemotelyUseCase").d("started %x", execId);
								Vault result = runImpl.execute();
								errorReported = false;
								Timber.tag("UpdateVaultParameterIfChangedRemotelyUseCase").d("finished %x", execId);
								return result;
							} finally {
								if (errorReported) {
									Timber.tag("UpdateVaultParameterIfChangedRemotelyUseCase").d("failed %x", execId);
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
			// The only required value. run calls this after registering and before building the
			// worker.
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
		}
	}

}
