/*
 * Opens a list of vault files on the thread executor and reports both progress and the final list
 * of strings to a ProgressAwareResultHandler on the post-execution scheduler. After withFiles, run
 * checks the list and builds an OpenVaultFiles worker. It then wraps the worker in a Publisher
 * that emits progress items while the worker runs, followed by one final item holding the result.
 * The latest run's subscriber, worker and background-task registration are kept in fields so
 * unsubscribe can cancel that run.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.ProgressAwareResultHandler;
import org.ixrato.domain.usecases.ResultWithProgress;
import org.ixrato.domain.usecases.ThrottlingProgressAware;
import org.ixrato.generator.Unsubscribable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import timber.log.Timber;

public class OpenVaultFilesUseCase implements Unsubscribable {
	/**
	 * The sign bit is cleared so the starting id is non-negative; each run takes the next value
	 * for its hex log lines.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultDocumentRepository vaultDocumentRepository;

	/**
	 * EmptyDisposable reports itself as disposed, so unsubscribe is a no-op until run sets a live
	 * subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private OpenVaultFiles impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public OpenVaultFilesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// Acts only on a live run: it unregisters the run, cancels the upstream subscription and
		// nulls the fields, so repeated calls do nothing.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withFiles(List<CloudFile> files) {
		return new Launcher().andFiles(files);
	}

	/**
	 * Inner class so that run writes the enclosing use case's subscription fields.
	 */
	public class Launcher {
		private List<CloudFile> files;

		private Launcher() {
		}

		public Launcher andFiles(List<CloudFile> files) {
			this.files = files;
			return this;
		}

		public void run(ProgressAwareResultHandler<List<String>, DownloadState> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			// The final copy lets the publisher release this run's registration even after a later
			// run replaces the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(OpenVaultFilesUseCase.class);
			registration = runRegistration;

			// A null file list throws IllegalStateException here, before any work is scheduled; an
			// empty list is allowed.
			validate();

			final OpenVaultFiles runImpl = new OpenVaultFiles(vaultDocumentRepository, this.files);
			impl = runImpl;

			// Every item's progress is forwarded first. onSuccess is called only for items whose
			// value is non-null, such as the final item built from the worker's result.
			DisposableSubscriber<ResultWithProgress<List<String>, DownloadState>> subscriber = new DisposableSubscriber<ResultWithProgress<List<String>, DownloadState>>() {
				@Override
				public void onNext(ResultWithProgress<List<String>, DownloadState> value) {
					resultHandler.onProgress(value.progress());
					if (value.value() != null) {
						resultHandler.onSuccess(value.value());
					}
				}

				@Override
				public void onError(Throwable t) {
					// The registration is not released here; the publisher releases it right after
					// it signals completion or failure.
					resultHandler.onError(t);
					resultHandler.onFinished();
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
				}
			};
			disposable = subscriber;
			// A publisher is used instead of fromCallable because many progress items must go out
			// before the single final item. onBackpressureLatest may drop older items when the
			// main thread lags but keeps the newest, so the final item, being last, still arrives.
			Flowable.<ResultWithProgress<List<String>, DownloadState>>fromPublisher(new Publisher<ResultWithProgress<List<String>, DownloadState>>() {
				@Override
				public void subscribe(Subscriber<? super ResultWithProgress<List<String>, DownloadState>> subscriber) {
					// Worker progress passes through ThrottlingProgressAware to the inner
					// ProgressAware, which wraps each report as a progress item for the
					// subscriber.
					final ThrottlingProgressAware<DownloadState> throttlingProgressAware = new ThrottlingProgressAware<>(new ProgressAware<DownloadState>() {
						@Override
						public void onProgress(Progress<DownloadState> progress) {
							subscriber.onNext(ResultWithProgress.progress(progress));
						}
					});
					final int executionId = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("OpenVaultFilesUseCase").d("started %x", executionId);
						List<String> decryptedUrls = runImpl.execute(throttlingProgressAware);
						// The final item is sent before onComplete, so the handler receives
						// onSuccess before onFinished.
						subscriber.onNext(ResultWithProgress.<List<String>, DownloadState>finalResult(decryptedUrls));
						Timber.tag("OpenVaultFilesUseCase").d("finished %x", executionId);
						subscriber.onComplete();
						runRegistration.unregister();
					} catch (Throwable e) {
						Timber.tag("OpenVaultFilesUseCase").d("failed %x", executionId);
						subscriber.onError(e);
						runRegistration.unregister();
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);

		}

		/**
		 * Only the file list is checked.
		 */
		private void validate() {
			if (files == null) {
				throw new IllegalStateException("files is required");
			}
		}
	}

}
