/*
 * Builds a list of DownloadFile entries off the calling thread and reports it through a
 * ResultHandler. A Launcher gathers the files to export, the parent Uri and a recursive listing.
 * run checks that all three are set, builds a PrepareDownloadFiles with the context and MIME
 * types, runs it on the thread executor, and delivers the list and then onFinished on the
 * post-execution scheduler. The latest run's subscriber, task and BackgroundTasks registration are
 * kept in fields so unsubscribe can cancel that run.
 */
package org.ixrato.domain.usecases;

import android.content.Context;
import android.net.Uri;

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
import org.ixrato.generator.Unsubscribable;
import org.ixrato.util.file.MimeTypes;

import timber.log.Timber;

public class PrepareDownloadFilesUseCase implements Unsubscribable {
	/**
	 * Counter that gives each run a hex log id, seeded from the current time with the sign bit
	 * cleared so the first id is non-negative.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final Context context;
	private final MimeTypes mimeTypes;
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private PrepareDownloadFiles impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public PrepareDownloadFilesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, MimeTypes mimeTypes) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.context = context;
		this.mimeTypes = mimeTypes;
	}

	@Override
	public void unsubscribe() {
		// Skipped before the first run, since EmptyDisposable reports itself as disposed, and
		// after an earlier unsubscribe has set the field to null.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	/**
	 * Each with method starts a fresh Launcher, so set the remaining values with the and methods
	 * on that same Launcher.
	 */
	public Launcher withFilesToExport(List<CloudFile> filesToExport) {
		return new Launcher().andFilesToExport(filesToExport);
	}

	public Launcher withParentUri(Uri parentUri) {
		return new Launcher().andParentUri(parentUri);
	}

	public Launcher withCloudNodeRecursiveListing(CloudNodeRecursiveListing cloudNodeRecursiveListing) {
		return new Launcher().andCloudNodeRecursiveListing(cloudNodeRecursiveListing);
	}

	public class Launcher {

		private List<CloudFile> filesToExport;
		private Uri parentUri;
		private CloudNodeRecursiveListing cloudNodeRecursiveListing;

		private Launcher() {
		}

		public Launcher andFilesToExport(List<CloudFile> filesToExport) {
			this.filesToExport = filesToExport;
			return this;
		}

		public Launcher andParentUri(Uri parentUri) {
			this.parentUri = parentUri;
			return this;
		}

		public Launcher andCloudNodeRecursiveListing(CloudNodeRecursiveListing cloudNodeRecursiveListing) {
			this.cloudNodeRecursiveListing = cloudNodeRecursiveListing;
			return this;
		}

		public void run(final ResultHandler<List<DownloadFile>> resultHandler) {
			// Releases the prior run's registration first, so only this run stays registered.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(PrepareDownloadFilesUseCase.class);
			registration = runRegistration;
			// Throws IllegalStateException naming the first missing value, checked in the order
			// files, parent Uri, then listing.
			validate();

			final PrepareDownloadFiles runImpl = new PrepareDownloadFiles(context, mimeTypes, filesToExport, parentUri, cloudNodeRecursiveListing);
			impl = runImpl;

			DisposableSubscriber<List<DownloadFile>> subscriber = new DisposableSubscriber<List<DownloadFile>>() {
				@Override
				public void onNext(List<DownloadFile> directoryPath) {
					resultHandler.onSuccess(directoryPath);
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					// Unregisters this run's own captured registration, so an older run that
					// finishes late leaves a newer run's registration alone.
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable throwable) {
					resultHandler.onError(throwable);
					// onFinished is called after onError as well, so a handler can put its cleanup
					// there for both outcomes.
					resultHandler.onFinished();
					runRegistration.unregister();
				}
			};

			// Assigned before subscribe so a cancel issued mid-run reaches this subscriber.
			disposable = subscriber;
			Flowable.fromCallable(new Callable<List<DownloadFile>>() {
				@Override
				public List<DownloadFile> call() throws Exception {
					int executionId = EXECUTION_ID.getAndIncrement();
					boolean success = false;
					try {
						Timber.tag("PrepareDownloadFilesUseCase").d("started %x", executionId);
						List<DownloadFile> tmp = runImpl.execute();
						success = true;
						Timber.tag("PrepareDownloadFilesUseCase").d("finished %x", executionId);
						return tmp;
					} finally {
						// Logs a failure only if execute threw; the exception still reaches
						// onError on the post-execution scheduler.
						if (!success) {
							Timber.tag("PrepareDownloadFilesUseCase").d("failed %x", executionId);
						}
					}
				}

			}) //
					.subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		private void validate() {
			if (filesToExport == null) {
				throw new IllegalStateException("filesToExport is required");
			}
			if (parentUri == null) {
				throw new IllegalStateException("parentUri is required");
			}
			if (cloudNodeRecursiveListing == null) {
				throw new IllegalStateException("cloudNodeRecursiveListing is required");
			}
		}
	}
}
