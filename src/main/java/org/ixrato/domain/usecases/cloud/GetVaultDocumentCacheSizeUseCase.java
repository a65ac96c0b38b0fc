/*
 * Reads the vault document cache size on a background executor and delivers the Long to a
 * ResultHandler on the post-execution scheduler. run sits on the use case itself and takes no
 * input. It registers with BackgroundTasks, builds a GetVaultDocumentCacheSize worker and
 * subscribes a subscriber that relays each callback. The latest run's registration, subscriber and
 * worker are kept in fields, which unsubscribe uses to cancel that run.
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

public class GetVaultDocumentCacheSizeUseCase implements Unsubscribable {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultDocumentRepository vaultDocumentRepository;
	private BackgroundTasks.Registration registration;
	/**
	 * Static counter shared by all instances, seeded from the time masked to a nonnegative int and
	 * logged in hex for each run. A seed of 0x10 logs started 10, and the next run logs 11.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	/**
	 * EmptyDisposable reports itself as disposed, so unsubscribe before any run does nothing and
	 * never reaches the null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private GetVaultDocumentCacheSize impl;

	@Inject
	public GetVaultDocumentCacheSizeUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			this.disposable = null;
			this.impl = null;
		}
	}

	public void run(final ResultHandler<Long> resultHandler) {
		// Drops the previous registration before the new run takes its place in the field.
		if (registration != null) {
			registration.unregister();
		}
		final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetVaultDocumentCacheSizeUseCase.class);
		registration = runRegistration;

		final GetVaultDocumentCacheSize runImpl = new GetVaultDocumentCacheSize(vaultDocumentRepository);
		impl = runImpl;
		// Each callback unregisters this run's own registration, and onError is always followed by
		// onFinished.
		DisposableSubscriber<Long> subscriber = new DisposableSubscriber<Long>() {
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
			public void onNext(Long result) {
				resultHandler.onSuccess(result);
			}
		};

		disposable = subscriber;

		// The callable runs on threadExecutor and emits one value, so the handler gets onSuccess
		// once, then onFinished. If execute returns null, a NullPointerException is passed to
		// onError instead.
		Flowable.fromCallable(new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				int id = EXECUTION_ID.getAndIncrement();
				boolean finishedSuccessfully = false;
				try {
					Timber.tag("GetVaultDocumentCacheSizeUseCase").d("started %x", id);
					Long result = runImpl.execute();
					finishedSuccessfully = true;
					return result;
				} finally {
					if (finishedSuccessfully) {
						Timber.tag("GetVaultDocumentCacheSizeUseCase").d("finished %x", id);
					} else {
						Timber.tag("GetVaultDocumentCacheSizeUseCase").d("failed %x", id);
					}
				}
			}
		}).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
	}
}
