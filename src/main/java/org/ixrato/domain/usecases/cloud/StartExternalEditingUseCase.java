/*
 * Runs StartExternalEditing on the ThreadExecutor and reports completion or failure to a
 * ResultHandler on the post-execution scheduler. withDocumentId starts a Launcher, and its run
 * method registers with BackgroundTasks, validates the id, executes once and delivers callbacks.
 * The latest run's registration, subscriber and task live in fields that a new run overwrites and
 * that unsubscribe clears.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class StartExternalEditingUseCase implements Unsubscribable {

	/**
	 * Per-class counter whose non-negative starting value comes from the clock. It gives each run
	 * an id that ties its log lines together.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultDocumentRepository vaultDocumentRepository;

	private StartExternalEditing impl;
	/**
	 * Already disposed at construction, so unsubscribe is a no-op until run stores a live
	 * subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public StartExternalEditingUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// Runs only once per live subscriber, because disposable is nulled afterwards.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withDocumentId(final String documentId) {
		return new Launcher().andDocumentId(documentId);
	}

	public class Launcher {

		private String documentId;

		private Launcher() {
		}

		public Launcher andDocumentId(final String documentId) {
			this.documentId = documentId;
			return this;
		}

		/**
		 * Unregisters the prior registration and keeps the new one both in the field and in a
		 * local. Callbacks then release their own run's registration even if another run starts
		 * meanwhile.
		 */
		public void run(final ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}

			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(StartExternalEditingUseCase.class);
			registration = runRegistration;

			validate();
			final StartExternalEditing runImpl = new StartExternalEditing(vaultDocumentRepository, documentId);
			impl = runImpl;

			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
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
				public void onNext(Object result) {
					// Success carries null because the handler is typed Void.
					resultHandler.onSuccess(null);
				}
			};

			disposable = subscriber;

			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					boolean failed = true;
					int id = EXECUTION_ID.getAndIncrement();
					try {
						Timber.tag("StartExternalEditingUseCase").d("started %x", id);
						runImpl.execute();
						failed = false;
						// A placeholder Object is returned because fromCallable does not emit
						// null.
						return new Object();
					} finally {
						// The exception from execute is not caught here; after logging "failed" it
						// propagates to the subscriber's onError.
						if (failed == true) {
							Timber.tag("StartExternalEditingUseCase").d("failed %x", id);
						} else {
							Timber.tag("StartExternalEditingUseCase").d("finished %x", id);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		/**
		 * Throws to the caller of run when no id is set, before anything is subscribed; an empty
		 * id passes.
		 */
		private void validate() {
			if (documentId == null) {
				throw new IllegalStateException("documentId is required");
			}
		}
	}

}
