/*
 * Creates a folder named folderName under a parent CloudFolder through a CreateFolder step on a
 * background thread, and hands the resulting CloudFolder to a ResultHandler on the post-execution
 * thread. Any of withParent, withFolderName or withOptimistic starts a Launcher, and its
 * and-methods set the remaining values before run. run swaps in a new BackgroundTasks
 * registration, checks the inputs, builds the step with both repositories and subscribes to a
 * Flowable that emits one item. The latest run's registration, step and subscriber stay in fields
 * for unsubscribe.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class CreateFolderUseCase implements Unsubscribable {

	/**
	 * Seeded from the clock with the sign bit cleared, then incremented once per execution to tag
	 * the log lines.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private CreateFolder impl;

	private BackgroundTasks.Registration registration;

	private final ThreadExecutor threadExecutor;

	private final PostExecutionThread postExecutionThread;

	private Disposable disposable = EmptyDisposable.INSTANCE;

	private final CloudContentRepository cloudContentRepository;

	private final VaultDocumentRepository vaultDocumentRepository;

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	@Inject
	public CreateFolderUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	/**
	 * Each with method starts a new Launcher. Chain the and methods on the returned Launcher;
	 * calling several with methods gives separate launchers, each holding only its own value.
	 */
	public Launcher withParent(CloudFolder parent) {
		return new Launcher().andParent(parent);
	}

	public Launcher withFolderName(String folderName) {
		return new Launcher().andFolderName(folderName);
	}

	public Launcher withOptimistic(Boolean optimistic) {
		return new Launcher().andOptimistic(optimistic);
	}

	public class Launcher {

		private CloudFolder parent;

		private String folderName;

		/**
		 * Not checked by validate, so a null value is passed on to CreateFolder as it is.
		 */
		private Boolean optimistic;

		private Launcher() {
		}

		public Launcher andParent(CloudFolder parent) {
			this.parent = parent;
			return this;
		}

		public Launcher andFolderName(String folderName) {
			this.folderName = folderName;
			return this;
		}

		public Launcher andOptimistic(Boolean optimistic) {
			this.optimistic = optimistic;
			return this;
		}

		public void run(final ResultHandler<CloudFolder> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(CreateFolderUseCase.class);
			registration = runRegistration;
			validate();
			final CreateFolder runImpl = new CreateFolder(cloudContentRepository, vaultDocumentRepository, parent, folderName, optimistic);
			impl = runImpl;

			// Callbacks run on the post-execution scheduler. Success delivers the created folder
			// to onSuccess, then onComplete calls onFinished and releases this run's registration.
			DisposableSubscriber<CloudFolder> subscriber = new DisposableSubscriber<CloudFolder>() {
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
				public void onNext(CloudFolder cloudFolder) {
					resultHandler.onSuccess(cloudFolder);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(() -> {
				int id = EXECUTION_ID.getAndIncrement();
				boolean success = false;
				try {
					Timber.tag("CreateFolderUseCase").d("started %x", id);
					// If execute returns null, fromCallable fails the stream with a
					// NullPointerException, so the handler gets onError instead of onSuccess with
					// null.
					CloudFolder folder = runImpl.execute();
					success = true;
					Timber.tag("CreateFolderUseCase").d("finished %x", id);
					return folder;
				} finally {
					if (success == false) {
						Timber.tag("CreateFolderUseCase").d("failed %x", id);
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);

		}

		/**
		 * Only nulls are rejected, so an empty folderName passes. The IllegalStateException is
		 * thrown from run on the caller's thread, after registration but before any subscription.
		 */
		private void validate() {
			if (parent == null) {
				throw new IllegalStateException("parent is required");
			}
			if (folderName == null) {
				throw new IllegalStateException("folderName is required");
			}
		}
	}

}
