/*
 * Runs ResumeVaultUploads on the ThreadExecutor and reports completion to a ResultHandler on the
 * post-execution scheduler. A Launcher collects the vault and an optional file list. run then
 * registers with BackgroundTasks, validates, executes once and delivers callbacks. Fields shared
 * across runs hold the latest registration, subscriber and task, and unsubscribe uses them.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ResumeVaultUploadsUseCase implements Unsubscribable {

	/**
	 * Shared by all instances; starts at a non-negative value taken from the clock. Each run takes
	 * the next id to pair its started and finished or failed log lines.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultDocumentRepository vaultDocumentRepository;

	private ResumeVaultUploads impl;
	/**
	 * Starts as an already-disposed placeholder, so unsubscribe before the first run does nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public ResumeVaultUploadsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// After disposing, disposable becomes null, which turns later calls into no-ops until the
		// next run.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withVault(final Vault vault) {
		return new Launcher().andVault(vault);
	}

	public Launcher withFiles(final List<CloudFile> files) {
		return new Launcher().andFiles(files);
	}

	public class Launcher {

		private Vault vault;
		/**
		 * Optional; left null, it makes ResumeVaultUploads resume every pending upload of the
		 * vault instead of retrying specific files.
		 */
		private List<CloudFile> files;

		private Launcher() {
		}

		public Launcher andVault(final Vault vault) {
			this.vault = vault;
			return this;
		}

		public Launcher andFiles(final List<CloudFile> files) {
			this.files = files;
			return this;
		}

		/**
		 * The previous registration is released before a new one is made. The new one is saved
		 * before validation, and a local copy is kept for this run's callbacks.
		 */
		public void run(final ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}

			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ResumeVaultUploadsUseCase.class);
			registration = runRegistration;

			validate();
			final ResumeVaultUploads runImpl = new ResumeVaultUploads(vaultDocumentRepository, vault, files);
			impl = runImpl;

			// Typed Object because the callable only emits a placeholder; the value itself is
			// ignored.
			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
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
				public void onNext(Object result) {
					// The handler is typed Void, so success carries null regardless of the emitted
					// object.
					resultHandler.onSuccess(null);
				}
			};

			disposable = subscriber;

			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					boolean failed = true;
					int id = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("ResumeVaultUploadsUseCase").d("started %x", id);
						runImpl.execute();
						failed = false;
						// fromCallable does not accept null return values, so a fresh Object is
						// emitted to signal success.
						return new Object();
					} finally {
						if (failed == true) {
							Timber.tag("ResumeVaultUploadsUseCase").d("failed %x", id);
						} else {
							Timber.tag("ResumeVaultUploadsUseCase").d("finished %x", id);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		/**
		 * Only vault is required; a null vault throws IllegalStateException to the caller of run,
		 * before subscribing.
		 */
		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
		}
	}

}
