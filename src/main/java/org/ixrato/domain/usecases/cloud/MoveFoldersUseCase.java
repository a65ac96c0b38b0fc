/*
 * Runs a MoveFolders worker built from a list of source folders, a parent folder and an optimistic
 * flag, and hands the returned folder list to a ResultHandler. A caller starts with one of the
 * with methods, chains the and setters on the returned Launcher, then calls run. run checks the
 * inputs, executes the worker on the thread executor and delivers success, error and finished
 * callbacks on the post-execution scheduler. The latest run's subscriber, worker and
 * background-task registration are kept in fields so unsubscribe can cancel that run while it is
 * in flight.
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
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class MoveFoldersUseCase implements Unsubscribable {
	/**
	 * Shared by all instances. The sequence starts at the current time cast to int with the sign
	 * bit cleared, so the first id is never negative; a cast value of 0x90000001, for example,
	 * becomes 0x10000001. Each run takes the next value and logs it in hex, which ties together
	 * its started, finished and failed lines.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final VaultDocumentRepository vaultDocumentRepository;

	/**
	 * Starts as EmptyDisposable, whose isDisposed reports true, so an unsubscribe before any run
	 * does nothing and never touches the still-null registration. run sets it to its subscriber,
	 * and unsubscribe sets it to null.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	/**
	 * Worker of the latest run, kept until unsubscribe clears it.
	 */
	private MoveFolders impl;
	/**
	 * Background-task registration of the latest run; run releases the previous one before storing
	 * a new one.
	 */
	private BackgroundTasks.Registration registration;

	@Inject
	public MoveFoldersUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// Acts only on a live run. It unregisters the background task and disposes the subscriber,
		// which cancels the upstream subscription. It then nulls the fields so that a second call
		// is a no-op.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	/**
	 * Each with method creates a fresh Launcher, so settings from an earlier launch never carry
	 * over.
	 */
	public Launcher withSourceFolders(List<CloudFolder> sourceFolders) {
		return new Launcher().andSourceFolders(sourceFolders);
	}

	public Launcher withParent(CloudFolder parent) {
		return new Launcher().andParent(parent);
	}

	public Launcher withOptimistic(Boolean optimistic) {
		return new Launcher().andOptimistic(optimistic);
	}

	/**
	 * Inner class so that run can store its subscriber, worker and registration in the enclosing
	 * use case's fields. Settings stay null until they are set; validate decides which of them are
	 * mandatory.
	 */
	public class Launcher {
		private List<CloudFolder> sourceFolders;
		private CloudFolder parent;
		private Boolean optimistic;

		private Launcher() {
		}

		public Launcher andSourceFolders(List<CloudFolder> sourceFolders) {
			this.sourceFolders = sourceFolders;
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

		public void run(ResultHandler<List<CloudFolder>> resultHandler) {
			// A new run releases the previous registration before registering its own.
			if (registration != null) {
				registration.unregister();
			}
			// Captured in a final local so this run's callbacks unregister their own registration,
			// even after a later run replaces the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(MoveFoldersUseCase.class);
			registration = runRegistration;

			// Runs after the registration is taken. A missing source list or parent throws
			// IllegalStateException here, before any work is scheduled.
			validate();

			// optimistic is passed through as given and may be null, since validate does not check
			// it.
			final MoveFolders runImpl = new MoveFolders(cloudContentRepository, vaultDocumentRepository, sourceFolders, parent, optimistic);
			impl = runImpl;

			// onNext forwards the single result. onError and onComplete each end with onFinished
			// and then unregister, so the handler gets onFinished once for a run that is not
			// cancelled.
			DisposableSubscriber<List<CloudFolder>> subscriber = new DisposableSubscriber<List<CloudFolder>>() {
				@Override
				public void onNext(List<CloudFolder> value) {
					resultHandler.onSuccess(value);
				}

				@Override
				public void onError(Throwable t) {
					resultHandler.onError(t);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}
			};
			// Stored before subscribing so that unsubscribe can cancel the run while it is still
			// executing.
			disposable = subscriber;
			// fromCallable emits the returned list once and completes, or turns a thrown exception
			// into onError. subscribeOn runs the callable on the thread executor,
			// onBackpressureLatest keeps the newest item if the subscriber lags, and observeOn
			// moves the callbacks to the post-execution scheduler.
			Flowable.<List<CloudFolder>>fromCallable(new Callable<List<CloudFolder>>() {
				@Override
				public List<CloudFolder> call() throws Exception {
					final int executionId = EXECUTION_ID.getAndIncrement();
					// Cleared only after execute returns, so an exception from the finished log
					// line is not logged as failed.
					boolean failed = true;
					try {
						Timber.tag("MoveFoldersUseCase").d("started %x", executionId);
						List<CloudFolder> result = runImpl.execute();
						failed = false;
						Timber.tag("MoveFoldersUseCase").d("finished %x", executionId);
						return result;
					} catch (Throwable throwable) {
						if (failed) {
							Timber.tag("MoveFoldersUseCase").d("failed %x", executionId);
						}
						// Rethrown so that fromCallable turns it into onError on the subscriber.
						throw throwable;
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);

		}

		/**
		 * Only the source list and the parent are mandatory; an empty source list passes.
		 */
		private void validate() {
			if (sourceFolders == null) {
				throw new IllegalStateException("sourceFolders is required");
			}
			if (parent == null) {
				throw new IllegalStateException("parent is required");
			}
		}
	}

}
