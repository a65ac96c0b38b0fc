/*
 * Lists one vault folder on a background thread and reports the listing through a ResultHandler. A
 * Launcher, started with withFolder or withForceRefresh and completed with its and-methods,
 * gathers the arguments. Its run checks them, builds a ListVaultFolder, executes it on the
 * ThreadExecutor and delivers callbacks on the PostExecutionThread scheduler. The enclosing
 * instance keeps the latest run's BackgroundTasks registration, subscriber and task; each new run
 * replaces them, and unsubscribe tears them down.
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

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultListing;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ListVaultFolderUseCase implements Unsubscribable {

	/**
	 * Seed for per-run log ids: the millisecond clock cut to int with the sign bit masked off, so
	 * it starts non-negative. For example, an int of 0xFFFFFFFB becomes 0x7FFFFFFB. Each execution
	 * takes the next value.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) (System.currentTimeMillis()) & 0x7fffffff);
	private ListVaultFolder impl;
	private BackgroundTasks.Registration registration;
	/**
	 * Starts as the empty disposable, which reports itself disposed, so unsubscribe before any run
	 * does nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultDocumentRepository vaultDocumentRepository;

	@Override
	public void unsubscribe() {
		// Acts only while the latest subscriber is not yet disposed. It then unregisters, stops
		// delivery to the handler and nulls the fields, so a second call does nothing until the
		// next run.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	/**
	 * Inner class, so run writes the enclosing use case's registration, task and subscriber fields
	 * rather than its own.
	 */
	public class Launcher {

		private CloudFolder folder;
		private Boolean forceRefresh;

		private Launcher() {
		}

		public Launcher andFolder(CloudFolder folder) {
			this.folder = folder;
			return this;
		}

		public Launcher andForceRefresh(Boolean forceRefresh) {
			this.forceRefresh = forceRefresh;
			return this;
		}

		/**
		 * Unregisters any earlier run before registering this one. runRegistration is captured so
		 * this run's callbacks unregister their own entry even after a later run has replaced the
		 * field.
		 */
		public void run(ResultHandler<VaultListing> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			registration = BackgroundTasks.register(ListVaultFolderUseCase.class);
			final BackgroundTasks.Registration runRegistration = registration;

			// Throws IllegalStateException on the caller's thread when no folder was set, before
			// anything is scheduled.
			validate();

			// Stored in the field and also captured. The callable uses the captured instance, so a
			// later run cannot replace it before it executes on the worker thread.
			final ListVaultFolder runImpl = new ListVaultFolder(vaultDocumentRepository, folder, forceRefresh);
			ListVaultFolderUseCase.this.impl = runImpl;

			// onNext hands the listing to the handler. Completion and error both end with
			// onFinished and then unregister, so each run reports onFinished once.
			DisposableSubscriber<VaultListing> subscriber = new DisposableSubscriber<VaultListing>() {
				@Override
				public void onComplete() {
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
				public void onNext(VaultListing cloudContentVaultListing) {
					resultHandler.onSuccess(cloudContentVaultListing);
				}
			};

			ListVaultFolderUseCase.this.disposable = subscriber;

			// fromCallable emits the listing once and then completes, and an exception from
			// execute arrives as onError. The finally block logs failure under the same hex id as
			// the started line.
			Flowable.fromCallable(new Callable<VaultListing>() {
						@Override
						public VaultListing call() throws Exception {
							int id = EXECUTION_ID.getAndIncrement();
							boolean success = false;
							try {
								Timber.tag("ListVaultFolderUseCase").d("started %x", id);
								VaultListing retVal = runImpl.execute();
								success = true;
								Timber.tag("ListVaultFolderUseCase").d("finished %x", id);
								return retVal;
							} finally {
								if (!success) {
									Timber.tag("ListVaultFolderUseCase").d("failed %x", id);
								}
							}
						}
					})
					.subscribeOn(Schedulers.from(threadExecutor))
					.onBackpressureLatest()
					.observeOn(postExecutionThread.getScheduler())
					.subscribe(subscriber);
		}

		private void validate() {
			if (folder == null) {
				throw new IllegalStateException("folder is required");
			}
		}
	}

	public Launcher withFolder(CloudFolder folder) {
		return new Launcher().andFolder(folder);
	}

	public Launcher withForceRefresh(Boolean forceRefresh) {
		return new Launcher().andForceRefresh(forceRefresh);
	}

	@Inject
	public ListVaultFolderUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}
}
