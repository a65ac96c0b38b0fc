/*
 * Moves a list of files into a folder on a background thread and reports the moved files through a
 * ResultHandler. A Launcher, started by withSourceFiles, withParent or withOptimistic and
 * completed by its and-methods, collects the arguments. Its run validates them, builds a MoveFiles
 * task, runs it on the ThreadExecutor and delivers callbacks on the PostExecutionThread scheduler.
 * The use case keeps only the latest run's registration, subscriber and task; unsubscribe stops
 * that run, and a new run replaces them.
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
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class MoveFilesUseCase implements Unsubscribable {

	/**
	 * Per-execution log id counter, seeded from the clock with the sign bit masked so the first id
	 * is non-negative.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) (System.currentTimeMillis()) & 0x7fffffff);
	private MoveFiles impl;
	private BackgroundTasks.Registration registration;
	/**
	 * Begins as the empty disposable, which is reported as disposed, so unsubscribe before the
	 * first run changes nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;

	@Override
	public void unsubscribe() {
		// Only a still-live subscriber is torn down: the registration is dropped, delivery stops,
		// and the nulled field makes repeat calls no-ops until the next run.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	/**
	 * Inner class, so run stores its registration, task and subscriber on the enclosing use case.
	 */
	public class Launcher {

		private List<CloudFile> sourceFiles;
		private CloudFolder parent;
		private Boolean optimistic;

		private Launcher() {
		}

		public Launcher andSourceFiles(List<CloudFile> sourceFiles) {
			this.sourceFiles = sourceFiles;
			return this;
		}

		public Launcher andParent(CloudFolder parent) {
			this.parent = parent;
			return this;
		}

		public Launcher andOptimistic(Boolean optimistic) {
			this.optimistic = optimistic;
			return this;
		}

		/**
		 * Unregisters the previous run first. runRegistration keeps this run's entry, so its
		 * callbacks never unregister a later run's registration.
		 */
		public void run(ResultHandler<List<CloudFile>> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(MoveFilesUseCase.class);
			registration = runRegistration;

			// Both sourceFiles and parent are required; a missing one throws IllegalStateException
			// before any move is scheduled. optimistic may stay null.
			validate();

			// Captured here, so a later run replacing the field does not change what the callable moves.
			final MoveFiles runImpl = new MoveFiles(cloudContentRepository, vaultDocumentRepository, sourceFiles, parent, optimistic);
			MoveFilesUseCase.this.impl = runImpl;

			// Delivers the single list to onSuccess. onFinished follows on completion or after
			// onError, and the registration is dropped as the final step.
			DisposableSubscriber<List<CloudFile>> subscriber = new DisposableSubscriber<List<CloudFile>>() {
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
				public void onNext(List<CloudFile> cloudContentList) {
					resultHandler.onSuccess(cloudContentList);
				}
			};

			MoveFilesUseCase.this.disposable = subscriber;

			// fromCallable emits the moved-file list once and completes; a BackendException from
			// execute reaches the subscriber as onError. A failure is logged with the hex id of
			// its start line.
			Flowable.fromCallable(new Callable<List<CloudFile>>() {
						@Override
						public List<CloudFile> call() throws Exception {
							int id = EXECUTION_ID.getAndIncrement();
							boolean success = false;
							try {
								Timber.tag("MoveFilesUseCase").d("started %x", id);
								List<CloudFile> retVal = runImpl.execute();
								success = true;
								Timber.tag("MoveFilesUseCase").d("finished %x", id);
								return retVal;
							} finally {
								if (!success) {
									Timber.tag("MoveFilesUseCase").d("failed %x", id);
								}
							}
						}
					})
					.subscribeOn(Schedulers.from(threadExecutor))
					.onBackpressureLatest()
					.observeOn(postExecutionThread.getScheduler())
					.subscribe(subscriber);
		}

		/**
		 * Checks run in field order, so a launcher missing both reports sourceFiles first.
		 */
		private void validate() {
			if (sourceFiles == null) {
				throw new IllegalStateException("sourceFiles is required");
			}
			if (parent == null) {
				throw new IllegalStateException("parent is required");
			}
		}
	}

	public Launcher withSourceFiles(List<CloudFile> sourceFiles) {
		return new Launcher().andSourceFiles(sourceFiles);
	}

	public Launcher withParent(CloudFolder parent) {
		return new Launcher().andParent(parent);
	}

	/**
	 * Each with-method starts a fresh Launcher, so later settings must be chained with the
	 * and-methods on that same launcher.
	 */
	public Launcher withOptimistic(Boolean optimistic) {
		return new Launcher().andOptimistic(optimistic);
	}

	@Inject
	public MoveFilesUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}
}
