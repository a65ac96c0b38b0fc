/*
 * Loads the vault list from the vault repository on the thread executor and delivers it to a
 * ResultHandler on the post-execution scheduler. It takes no input, so run sits on the use case
 * itself: it registers with BackgroundTasks, creates a GetVaultList and subscribes a one-shot
 * Flowable. The latest run's subscriber, worker and registration stay in fields until unsubscribe
 * clears them. The handler gets onSuccess then onFinished, or onError then onFinished.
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

public class GetVaultListUseCase implements Unsubscribable {

	/**
	 * Per-run log id printed in hex, seeded from the clock's low 32 bits with the sign bit masked
	 * off so it starts non-negative.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	/**
	 * Reports disposed, so unsubscribe before the first run does nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;
	private GetVaultList impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public GetVaultListUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
	}

	@Override
	public void unsubscribe() {
		// After disposal the field is null, so a repeat call skips this block until run sets the
		// field again.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public void run(final ResultHandler<List<Vault>> resultHandler) {
		// Releases the previous run's registration before storing the new one.
		if (registration != null) {
			registration.unregister();
		}
		// Callbacks keep this local, so they release this run's registration even if another run
		// replaces the field.
		final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetVaultListUseCase.class);
		registration = runRegistration;

		final GetVaultList runImpl = new GetVaultList(vaultRepository);
		impl = runImpl;

		final DisposableSubscriber disposableSubscriber = new DisposableSubscriber<List<Vault>>() {

			@Override
			public void onNext(List<Vault> result) {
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
		// One value is emitted and the stream completes, so onSuccess fires once before
		// onFinished; a null list surfaces as a NullPointerException in onError.
		Flowable.fromCallable(new Callable<List<Vault>>() {
			@Override
			public List<Vault> call() throws Exception {
				// Here "started" is logged before the try, so it is written even when execute
				// fails.
				int step = EXECUTION_ID.getAndIncrement();
				Timber.tag("GetVaultListUseCase").d("started %x", step);
				boolean failed = true;
				try {
					List<Vault> res = runImpl.execute();
					failed = false;
					Timber.tag("GetVaultListUseCase").d("finished %x", step);
					return res;
				} finally {
					if (failed) {
						Timber.tag("GetVaultListUseCase").d("failed %x", step);
					}
				}
			};
		}).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
	}

}
