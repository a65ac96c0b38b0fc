/*
 * Saves a list of vaults off the caller's thread and returns the resulting list through a
 * ResultHandler. withVaults returns a Launcher whose run registers with BackgroundTasks, checks
 * the list, runs a SaveVaults on the ThreadExecutor and delivers the callbacks on the
 * PostExecutionThread scheduler. The use case keeps only the latest run's subscriber, SaveVaults
 * and registration, so unsubscribe cancels the run started last.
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

public class SaveVaultsUseCase implements Unsubscribable {

	/**
	 * Clock-seeded with the sign bit masked off, so the first id is non-negative; logged in hex,
	 * so 4096 appears as "1000".
	 */
	private final static AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;

	private SaveVaults impl;
	/**
	 * Counts as already disposed, so unsubscribe does nothing before the first run.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public SaveVaultsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
	}

	/**
	 * Unregisters, cancels and clears only while a run's subscriber is live; repeat calls then do
	 * nothing until the next run.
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

		/**
		 * Only a null list is rejected, with IllegalStateException on the caller's thread; an
		 * empty list passes and is handed to SaveVaults as is.
		 */
		public void run(final ResultHandler<List<Vault>> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			// Also held locally so callbacks unregister this run's registration rather than one a
			// later run stored in the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(SaveVaultsUseCase.class);
			registration = runRegistration;

			validate();

			final SaveVaults runImpl = new SaveVaults(vaultRepository, vaults);
			impl = runImpl;
			// The handler receives onSuccess with the whole list, then onFinished; on failure it
			// receives onError, then onFinished.
			DisposableSubscriber<List<Vault>> subscriber = new DisposableSubscriber<List<Vault>>() {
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
				public void onNext(List<Vault> result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(new Callable<List<Vault>>() {
				@Override
				public List<Vault> call() throws Exception {
					// Left true when execute throws, so the finally block logs "failed" while the
					// exception propagates to onError.
					boolean error = true;
					int executionId = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("SaveVaultsUseCase").d("started %x", executionId);
						List<Vault> result = runImpl.execute();
						error = false;
						Timber.tag("SaveVaultsUseCase").d("finished %x", executionId);
						return result;
					} finally {
						if (error) {
							Timber.tag("SaveVaultsUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		private void validate() {
			if (vaults == null) {
				throw new IllegalStateException("vaults is required");
			}
		}

	}

}
