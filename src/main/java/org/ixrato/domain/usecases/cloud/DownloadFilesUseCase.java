/*
 * Downloads a list of files on the thread executor while streaming throttled progress to a handler
 * on the post-execution scheduler. run registers with BackgroundTasks, creates a DownloadFiles
 * worker and wraps it in a custom Publisher. Progress from the worker passes through
 * ThrottlingProgressAware into the stream, and the worker's return value is emitted last as a
 * final result. Each run's registration is paired with its own AtomicBoolean, and every unregister
 * in this class goes through release, so a registration is unregistered at most once whether the
 * worker finishes, fails or unsubscribe comes first.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.DownloadFile;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.ProgressAwareResultHandler;
import org.ixrato.domain.usecases.ResultWithProgress;
import org.ixrato.domain.usecases.ThrottlingProgressAware;
import org.ixrato.generator.Unsubscribable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import timber.log.Timber;

public class DownloadFilesUseCase implements Unsubscribable {

	/**
	 * The seed is the current time with the sign bit cleared, so the hex ids in the log start
	 * non-negative. Each execution takes the next value.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private Disposable disposable = EmptyDisposable.INSTANCE;
	private DownloadFiles impl;

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private BackgroundTasks.Registration registration;
	/**
	 * Set together with registration in run, so unsubscribe releases the same registration, with
	 * the same flag, that the latest run would release.
	 */
	private AtomicBoolean registrationReleased;

	/**
	 * compareAndSet lets exactly one caller perform the unregister, whether that caller is the
	 * publisher on the executor thread or unsubscribe on another thread. Any later call sees true
	 * and returns without doing anything.
	 */
	private static void release(BackgroundTasks.Registration registration, AtomicBoolean released) {
		if (released.compareAndSet(false, true)) {
			registration.unregister();
		}
	}

	@Inject
	public DownloadFilesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// The field is read once so both checks apply to the same object. It is set to null
		// afterwards, so a repeated call does nothing.
		Disposable disposable = this.disposable;
		if (disposable != null && !disposable.isDisposed()) {
			release(registration, registrationReleased);
			this.disposable.dispose();
			this.disposable = null;
			impl = null;
		}
	}

	public Launcher withDownloadFiles(List<DownloadFile> downloadFiles) {
		return new Launcher().andDownloadFiles(downloadFiles);
	}

	public class Launcher {

		private List<DownloadFile> downloadFiles;

		private Launcher() {
		}

		public Launcher andDownloadFiles(List<DownloadFile> downloadFiles) {
			this.downloadFiles = downloadFiles;
			return this;
		}

		public void run(ProgressAwareResultHandler<List<CloudFile>, DownloadState> resultHandler) {
			// Each run keeps its own registration and releases it only once, so a run still in
			// progress stays registered when another run starts.
			BackgroundTasks.Registration runRegistration = BackgroundTasks.register(DownloadFilesUseCase.class);
			AtomicBoolean runRegistrationReleased = new AtomicBoolean();
			registration = runRegistration;
			registrationReleased = runRegistrationReleased;
			// A null list throws IllegalStateException on the calling thread before subscription.
			validate();
			final DownloadFiles runImpl = new DownloadFiles(cloudContentRepository, vaultDocumentRepository, downloadFiles);
			impl = runImpl;
			DisposableSubscriber<ResultWithProgress<List<CloudFile>, DownloadState>> disposableSubscriber = new DisposableSubscriber<ResultWithProgress<List<CloudFile>, DownloadState>>() {
				@Override
				public void onNext(ResultWithProgress<List<CloudFile>, DownloadState> resultWithProgress) {
					resultHandler.onProgress(resultWithProgress.progress());
					if (resultWithProgress.value() != null) {
						resultHandler.onSuccess(resultWithProgress.value());
					}
				}

				// These handlers do not release the registration; the publisher does that on the
				// executor thread once it has signalled completion or failure.
				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					resultHandler.onFinished();
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
				}
			};
			disposable = disposableSubscriber;
			// onBackpressureLatest keeps only the newest undelivered item when the scheduler side
			// lags, so a burst of progress collapses to its latest entry.
			Flowable.fromPublisher(new Publisher<ResultWithProgress<List<CloudFile>, DownloadState>>() {
				@Override
				public void subscribe(Subscriber<? super ResultWithProgress<List<CloudFile>, DownloadState>> subscriber) {
					// The throttling wrapper thins out the worker's progress callbacks before each
					// one becomes a progress item on the subscriber.
					ThrottlingProgressAware<DownloadState> progressHandler = new ThrottlingProgressAware<>(new ProgressAware<DownloadState>() {
						@Override
						public void onProgress(Progress<DownloadState> progress) {
							subscriber.onNext(ResultWithProgress.progress(progress));
						}
					});
					int id = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("DownloadFilesUseCase").d("started %x", id);
						// The final result is emitted before onComplete. Because it is the last
						// item, onBackpressureLatest keeps it even when earlier progress items
						// were dropped.
						subscriber.onNext(ResultWithProgress.finalResult(runImpl.execute(progressHandler)));
						Timber.tag("DownloadFilesUseCase").d("finished %x", id);
						subscriber.onComplete();
						release(runRegistration, runRegistrationReleased);
					} catch (Throwable t) {
						Timber.tag("DownloadFilesUseCase").d("failed %x", id);
						subscriber.onError(t);
						release(runRegistration, runRegistrationReleased);
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
		}

		private void validate() {
			if (downloadFiles == null) {
				throw new IllegalStateException("downloadFiles is required");
			}
		}

	}

}
