/*
 * Runs the vault thumbnail pass off the caller's thread and reports back through a ResultHandler
 * on the post-execution scheduler. withFiles returns a Launcher that collects the file list. Its
 * run registers the work with BackgroundTasks, builds an EnsureVaultThumbnails, and wraps it in a
 * single-item Flowable subscribed on the thread executor. impl, disposable and registration are
 * shared by all runs, and unsubscribe disposes the current subscriber and drops its registration.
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
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class EnsureVaultThumbnailsUseCase implements Unsubscribable {

	/**
	 * A per-call log id, seeded from the low 32 bits of the clock with the sign bit cleared so it
	 * starts non-negative. For example, a cast value of 0xFFFFFFFB becomes 0x7FFFFFFB.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultDocumentRepository vaultDocumentRepository;

	private EnsureVaultThumbnails impl;
	/**
	 * EmptyDisposable reports itself as disposed, so unsubscribe before the first run does nothing
	 * and never touches the still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public EnsureVaultThumbnailsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			// Nulling the field makes a second unsubscribe stop at the null check.
			disposable = null;
			impl = null;
		}
	}

	public Launcher withFiles(List<CloudFile> files) {
		return new Launcher().andFiles(files);
	}

	public class Launcher {

		private List<CloudFile> files;

		private Launcher() {
		}

		public Launcher andFiles(List<CloudFile> files) {
			this.files = files;
			return this;
		}

		public void run(ResultHandler<Void> resultHandler) {
			// The field keeps only the newest run's registration, so the previous one is released
			// first.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(EnsureVaultThumbnailsUseCase.class);
			registration = runRegistration;
			validate();
			final EnsureVaultThumbnails runImpl = new EnsureVaultThumbnails(vaultDocumentRepository, files);
			impl = runImpl;
			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {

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
				public void onNext(Object v) {
					// The emitted item is only a placeholder, so the handler receives null.
					resultHandler.onSuccess(null);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					boolean success = false;
					int executionId = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("EnsureVaultThumbnailsUseCase").d("started %x", executionId);
						runImpl.execute();
						success = true;
						Timber.tag("EnsureVaultThumbnailsUseCase").d("finished %x", executionId);
						// RxJava 2 turns a null result from fromCallable into an error, so a plain
						// object stands in for the void result.
						return new Object();
					} finally {
						if (!success) {
							Timber.tag("EnsureVaultThumbnailsUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		private void validate() {
			if (files == null) {
				throw new IllegalStateException("files is required");
			}
		}
	}

}
