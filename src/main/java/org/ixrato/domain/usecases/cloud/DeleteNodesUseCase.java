/*
 * Deletes cloud nodes off the caller's thread and reports the result on the post-execution
 * scheduler. A caller builds a Launcher with the node list and an optimistic flag. run then
 * registers with BackgroundTasks, creates a DeleteNodes worker and wraps its execute call in a
 * Flowable that runs on the thread executor. The single result list reaches onSuccess, then
 * onFinished follows and that run's registration is released. The disposable, impl and
 * registration fields hold only the most recent run, and unsubscribe acts on those.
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

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class DeleteNodesUseCase implements Unsubscribable {

	/**
	 * The seed is the current time cut to an int with the sign bit cleared, so ids start
	 * non-negative; for example, 0x80000005 masks to 0x00000005. Each execution takes the next
	 * value and logs it in hex, so id 255 logs as "ff".
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	/**
	 * Starts as the shared empty disposable, which reports itself as disposed, so unsubscribe does
	 * nothing before the first run.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private DeleteNodes impl;

	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private BackgroundTasks.Registration registration;

	@Inject
	public DeleteNodesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// The field is read once so the null check and the disposed check apply to the same
		// object. Afterwards the field is null, so a second call does nothing.
		Disposable disposable = this.disposable;
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			this.disposable.dispose();
			this.disposable = null;
			impl = null;
		}
	}

	public Launcher withCloudNodes(List<CloudNode> cloudNodes) {
		return new Launcher().andCloudNodes(cloudNodes);
	}

	/**
	 * Either entry point may come first; the other value is set with the matching "and" method on
	 * the returned Launcher.
	 */
	public Launcher withOptimistic(Boolean optimistic) {
		return new Launcher().andOptimistic(optimistic);
	}

	public class Launcher {

		private List<CloudNode> cloudNodes;
		private Boolean optimistic;

		private Launcher() {
		}

		public Launcher andCloudNodes(List<CloudNode> cloudNodes) {
			this.cloudNodes = cloudNodes;
			return this;
		}

		public Launcher andOptimistic(Boolean optimistic) {
			this.optimistic = optimistic;
			return this;
		}

		public void run(ResultHandler<List<CloudNode>> resultHandler) {
			// Each run holds its own registration and releases it when that run finishes, so an
			// earlier run still executing keeps its registration until it is done.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(DeleteNodesUseCase.class);
			registration = runRegistration;
			// A null node list throws IllegalStateException on the calling thread before anything
			// is subscribed.
			validate();
			// The optimistic flag is passed on unchecked and may be null.
			final DeleteNodes runImpl = new DeleteNodes(cloudContentRepository, vaultDocumentRepository, cloudNodes, optimistic);
			impl = runImpl;
			// onError and onComplete both end with onFinished and then release this run's own
			// registration. A handler therefore sees onFinished after either outcome unless the
			// subscriber was disposed first.
			DisposableSubscriber<List<CloudNode>> disposableSubscriber = new DisposableSubscriber<List<CloudNode>>() {
				@Override
				public void onNext(List<CloudNode> cloudNodes) {
					resultHandler.onSuccess(cloudNodes);
				}

				@Override
				public void onError(Throwable e) {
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
			disposable = disposableSubscriber;
			// fromCallable emits the returned list once and then completes; an exception thrown by
			// execute arrives as onError.
			Flowable.fromCallable(new Callable<List<CloudNode>>() {
				@Override
				public List<CloudNode> call() throws Exception {
					int id = EXECUTION_ID.getAndIncrement();
					// failed stays true unless execute returns. The finally block therefore logs
					// "failed" for any exception without catching it, and the exception still
					// propagates to onError.
					boolean failed = true;
					try {
						Timber.tag("DeleteNodesUseCase").d("started %x", id);
						List<CloudNode> result = runImpl.execute();
						failed = false;
						Timber.tag("DeleteNodesUseCase").d("finished %x", id);
						return result;
					} finally {
						if (failed) {
							Timber.tag("DeleteNodesUseCase").d("failed %x", id);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
		}

		private void validate() {
			if (cloudNodes == null) {
				throw new IllegalStateException("cloudNodes is required");
			}
		}

	}

}
