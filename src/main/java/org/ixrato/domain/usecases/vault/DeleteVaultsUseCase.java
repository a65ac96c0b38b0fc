/*
 * Deletes a list of vaults on the thread executor and reports the List<Long> result back on the
 * post-execution scheduler. withVaults hands the list to a new Launcher, whose run registers with
 * BackgroundTasks, builds a DeleteVaults from both repositories and subscribes a one-shot
 * Flowable. The last run's subscriber, DeleteVaults and registration are kept in fields that
 * unsubscribe clears. Callbacks come as onSuccess then onFinished on success, or onError then
 * onFinished on failure.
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
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class DeleteVaultsUseCase implements Unsubscribable {

	/**
	 * Per-run log id, shown in hex; the seed is the clock's low 32 bits with the sign bit masked
	 * off, so 0xFFFFFFF0 after truncation starts at 0x7FFFFFF0.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	/**
	 * The empty disposable reports itself disposed, so unsubscribe does nothing until run replaces
	 * it.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private DeleteVaults impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public DeleteVaultsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// The guard skips a second call, since the field is nulled here, and skips a run that has
		// already been disposed.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withVaults(List<Vault> vaults) {
		// A new Launcher per call; as an inner class it updates this use case's fields on run.
		return new Launcher().andVaults(vaults);
	}

	public class Launcher {

		private List<Vault> vaults;

		private Launcher() {
		}

		public Launcher andVaults(List<Vault> value) {
			vaults = value;
			return this;
		}

		public void run(final ResultHandler<List<Long>> resultHandler) {
			// Releases the earlier run's registration before the field takes the new one.
			if (registration != null) {
				registration.unregister();
			}
			registration = BackgroundTasks.register(DeleteVaultsUseCase.class);
			// Callbacks use this captured value, so a later run reassigning the field does not
			// change which registration they release.
			final BackgroundTasks.Registration runRegistration = registration;

			// An unset list throws IllegalStateException here on the caller's thread; an empty
			// list passes and goes to DeleteVaults.
			validate();
			impl = new DeleteVaults(vaultRepository, vaultDocumentRepository, vaults);
			final DeleteVaults runImpl = impl;

			final DisposableSubscriber disposableSubscriber = new DisposableSubscriber<List<Long>>() {

				@Override
				public void onNext(List<Long> result) {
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
			// The callable's one result is emitted and the stream completes, so the handler gets
			// onSuccess once and then onFinished; a null list would come as a NullPointerException
			// in onError. Work runs on the thread executor and results return on the
			// post-execution scheduler.
			Flowable.fromCallable(new Callable<List<Long>>() {
				@Override
				public List<Long> call() throws Exception {
					int step = EXECUTION_ID.getAndIncrement();
					// Only cleared once execute returns, so the failure log fires only when
					// execute throws, and the exception then reaches onError.
					boolean failed = true;
					try {
						Timber.tag("DeleteVaultsUseCase").d("started %x", step);
						List<Long> res = runImpl.execute();
						failed = false;
						Timber.tag("DeleteVaultsUseCase").d("finished %x", step);
						return res;
					} finally {
						if (failed) {
							Timber.tag("DeleteVaultsUseCase").d("failed %x", step);
						}
					}
				};
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
		}

		private void validate() {
			if (vaults == null) {
				throw new IllegalStateException("vaults is required");
			}
		}

	}

}
