/*
 * Uploads a list of files into a cloud folder on a background executor and reports progress and
 * the resulting cloud files to a handler on the post-execution scheduler. A caller gets a Launcher
 * from one of the with methods, sets parent, files and the optimistic flag with its and methods,
 * then calls run. run stores the current background-task registration, subscriber and upload
 * worker in this object's fields, so unsubscribe and cancel act only on the latest run. Worker
 * progress is throttled and forwarded as progress items, and the upload's result follows as one
 * final item before completion.
 */
package org.ixrato.domain.usecases.cloud;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.ProgressAwareResultHandler;
import org.ixrato.domain.usecases.ResultWithProgress;
import org.ixrato.domain.usecases.ThrottlingProgressAware;
import org.ixrato.generator.Unsubscribable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import timber.log.Timber;

public class UploadFilesUseCase implements Unsubscribable {

	/**
	 * Seeded from the clock and masked with Integer.MAX_VALUE so the counter starts non-negative;
	 * a clock value whose low 32 bits cast to -5 becomes 2147483643. Each run takes the next id
	 * only to tag its started, finished and failed log lines in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final Context context;
	private BackgroundTasks.Registration registration;
	/**
	 * EmptyDisposable reports itself as disposed, so unsubscribe before any run does nothing and
	 * never touches the still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	/**
	 * Worker of the latest run, kept so cancel can reach it; null before the first run and after
	 * unsubscribe.
	 */
	private UploadFiles impl;

	@Inject
	public UploadFilesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, CloudContentRepository cloudContentRepository,
							  VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.context = context;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			cancel();
			impl = null;
		}
	}

	/**
	 * Cancels the worker but leaves the subscriber attached, so the handler still receives
	 * whatever error or result the worker ends with. Does nothing before the first run or after
	 * unsubscribe.
	 */
	public void cancel() {
		if (impl != null) {
			impl.onCancel();
		}
	}

	/**
	 * Each with method starts a fresh Launcher, so settings never carry over from one launcher to
	 * the next.
	 */
	public Launcher withParent(CloudFolder parent) {
		return new Launcher().andParent(parent);
	}

	public Launcher withFiles(List<UploadFile> files) {
		return new Launcher().andFiles(files);
	}

	public Launcher withOptimistic(Boolean optimistic) {
		return new Launcher().andOptimistic(optimistic);
	}

	/**
	 * Inner class so that run can write the outer registration, disposable and impl fields.
	 */
	public class Launcher {

		private CloudFolder parent;
		private List<UploadFile> files;
		private Boolean optimistic;

		private Launcher() {
		}

		public Launcher andParent(CloudFolder parent) {
			this.parent = parent;
			return this;
		}

		public Launcher andFiles(List<UploadFile> files) {
			this.files = files;
			return this;
		}

		/**
		 * validate does not check this flag; null is passed to the worker as it is.
		 */
		public Launcher andOptimistic(Boolean optimistic) {
			this.optimistic = optimistic;
			return this;
		}

		public void run(final ProgressAwareResultHandler<List<CloudFile>, UploadState> resultHandler) {
			// Releases a registration left by an earlier run before registering this one, so an
			// overlapping run is not counted twice.
			if (registration != null) {
				registration.unregister();
			}
			// The local copy lets the background code release this run's registration even after a
			// later run has replaced the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(UploadFilesUseCase.class);
			registration = runRegistration;
			// A missing parent or missing files throws IllegalStateException directly from run,
			// not through the handler.
			validate();
			final UploadFiles runImpl = new UploadFiles(context, cloudContentRepository, vaultDocumentRepository, parent, files, optimistic);
			impl = runImpl;

			DisposableSubscriber<ResultWithProgress<List<CloudFile>, UploadState>> subscriber = new DisposableSubscriber<ResultWithProgress<List<CloudFile>, UploadState>>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
				}

				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					resultHandler.onFinished();
				}

				@Override
				public void onNext(ResultWithProgress<List<CloudFile>, UploadState> result) {
					resultHandler.onProgress(result.progress());
					if (result.value() != null) {
						resultHandler.onSuccess(result.value());
					}
				}
			};
			disposable = subscriber;
			// A hand-written Publisher, rather than a single callable, lets several progress items
			// reach the same subscriber before the final result.
			Flowable.fromPublisher(new Publisher<ResultWithProgress<List<CloudFile>, UploadState>>() {
				@Override
				public void subscribe(final Subscriber<? super ResultWithProgress<List<CloudFile>, UploadState>> subscriber) {
					ThrottlingProgressAware<UploadState> progressAware = new ThrottlingProgressAware<>(new ProgressAware<UploadState>() {
						@Override
						public void onProgress(Progress<UploadState> progressFromImpl) {
							subscriber.onNext(ResultWithProgress.progress(progressFromImpl));
						}
					});

					int executionID = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("UploadFilesUseCase").d("started %x", executionID);
						// execute blocks the executor thread until the upload ends; its return
						// value becomes the final item.
						subscriber.onNext(ResultWithProgress.finalResult(runImpl.execute(progressAware)));
						Timber.tag("UploadFilesUseCase").d("finished %x", executionID);
						subscriber.onComplete();
						// Released here, on the executor thread, once completion or an error has
						// been signalled.
						runRegistration.unregister();
					} catch (Throwable throwable) {
						Timber.tag("UploadFilesUseCase").d("failed %x", executionID);
						subscriber.onError(throwable);
						runRegistration.unregister();
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);

		}

		private void validate() {
			if (parent == null) {
				throw new IllegalStateException("parent is required");
			}
			if (files == null) {
				throw new IllegalStateException("files is required");
			}
		}
	}

}
