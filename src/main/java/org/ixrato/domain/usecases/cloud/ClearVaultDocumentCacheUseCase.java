/*
 * Clears the vault document cache on a worker thread and reports completion to a ResultHandler.
 * run needs no arguments: it registers with BackgroundTasks, creates a ClearVaultDocumentCache and
 * executes it once on the threadExecutor scheduler. Callbacks arrive on the postExecutionThread
 * scheduler. The registration, impl and disposable fields belong to the instance, so a new run
 * supersedes the previous registration and unsubscribe cancels the latest run.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ClearVaultDocumentCacheUseCase implements Unsubscribable {

	/**
	 * Clock-based, masked non-negative start for the per-run ids shown in hex in the log.
	 */
	private final static AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;

	@SuppressWarnings("squid:S1450")
	private ClearVaultDocumentCache impl;
	private BackgroundTasks.Registration registration;

	/**
	 * Reported as disposed, so unsubscribe is a no-op until run assigns a live subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;

	private final VaultDocumentRepository vaultDocumentRepository;

	@Inject
	public ClearVaultDocumentCacheUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
			VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// Only a live subscriber triggers cleanup: unregister, dispose, then null both fields so
		// later calls return at once.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	@SuppressWarnings("squid:S00112")
	public void run(final ResultHandler<Void> resultHandler) {
		// Releases the prior run's registration because the field can hold only one.
		if (registration != null) {
			registration.unregister();
		}
		final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ClearVaultDocumentCacheUseCase.class);
		registration = runRegistration;

		final ClearVaultDocumentCache runImpl = new ClearVaultDocumentCache(vaultDocumentRepository);
		impl = runImpl;

		DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
			@Override
			public void onNext(Object result) {
				// No value is produced, so the handler gets null once after the cache is cleared.
				resultHandler.onSuccess(null);
			}

			@Override
			public void onError(Throwable e) {
				// Failure still ends with onFinished and releases this run's own captured
				// registration.
				resultHandler.onError(e);
				resultHandler.onFinished();
				runRegistration.unregister();
			}

			@Override
			public void onComplete() {
				resultHandler.onFinished();
				runRegistration.unregister();
			}
		};
		// Assigned before subscribe so unsubscribe can cut off callbacks even mid-run.
		ClearVaultDocumentCacheUseCase.this.disposable = subscriber;
		Flowable
				.fromCallable(new Callable<Object>() {
					public Object call() throws Exception {
						int executionId = EXECUTION_ID.getAndIncrement();
						Timber.tag("ClearVaultDocumentCacheUseCase").d("started %x", executionId);
						try {
							runImpl.execute();
						} finally {
							// Logs finished whether or not execute threw; an exception still
							// propagates to onError.
							Timber.tag("ClearVaultDocumentCacheUseCase").d("finished %x", executionId);
						}
						// A non-null placeholder, since fromCallable cannot emit null.
						return new Object();
					}
				})
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(subscriber);
	}
}
