/*
 * Builds a recursive listing of the given cloud folders off the caller's thread and delivers the
 * CloudNodeRecursiveListing to a ResultHandler on the post-execution scheduler. withFolders
 * returns a Launcher holding the folder list. Its run replaces the BackgroundTasks registration,
 * checks the list, creates a GetCloudListRecursive over the cloud content and vault document
 * repositories, and subscribes a single-item Flowable on the thread executor. impl, disposable and
 * registration are shared per instance and refer to the latest run, which unsubscribe cancels.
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

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.CloudNodeRecursiveListing;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetCloudListRecursiveUseCase implements Unsubscribable {

	/**
	 * An execution counter for log lines, seeded from the clock with the sign bit masked off so it
	 * starts non-negative, and printed in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;

	private GetCloudListRecursive impl;
	/**
	 * EmptyDisposable counts as disposed, so an unsubscribe before any run skips the registration,
	 * which is still null at that point.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public GetCloudListRecursiveUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository,
			VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	/**
	 * andFolders can replace the list afterwards; run uses whatever list the Launcher holds when
	 * it is called.
	 */
	public Launcher withFolders(List<CloudFolder> folders) {
		return new Launcher().andFolders(folders);
	}

	public class Launcher {

		private List<CloudFolder> folders;

		private Launcher() {
		}

		public Launcher andFolders(List<CloudFolder> folders) {
			this.folders = folders;
			return this;
		}

		public void run(ResultHandler<CloudNodeRecursiveListing> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetCloudListRecursiveUseCase.class);
			registration = runRegistration;
			// A null folder list throws IllegalStateException here, after the registration above
			// but before any work is scheduled.
			validate();
			final GetCloudListRecursive runImpl = new GetCloudListRecursive(cloudContentRepository, vaultDocumentRepository, folders);
			impl = runImpl;
			DisposableSubscriber<CloudNodeRecursiveListing> subscriber = new DisposableSubscriber<CloudNodeRecursiveListing>() {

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
				public void onNext(CloudNodeRecursiveListing v) {
					// Called once with the listing, before onComplete calls onFinished.
					resultHandler.onSuccess(v);
				}
			};
			disposable = subscriber;
			// onBackpressureLatest keeps only the newest undelivered item if the subscriber has
			// not requested one, and this source emits exactly one.
			Flowable.fromCallable(new Callable<CloudNodeRecursiveListing>() {
				@Override
				public CloudNodeRecursiveListing call() throws Exception {
					boolean success = false;
					int executionId = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("GetCloudListRecursiveUseCase").d("started %x", executionId);
						CloudNodeRecursiveListing result = runImpl.execute();
						success = true;
						Timber.tag("GetCloudListRecursiveUseCase").d("finished %x", executionId);
						return result;
					} finally {
						// success stays false whenever execute throws, so the finally block logs
						// the failure and the exception still reaches onError.
						if (!success) {
							Timber.tag("GetCloudListRecursiveUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		private void validate() {
			if (folders == null) {
				throw new IllegalStateException("folders is required");
			}
		}
	}

}
