/*
 * Ends external editing of one document on the thread executor and signals completion on the
 * post-execution scheduler. A Launcher collects the document id. run then unregisters the previous
 * registration, registers a new one with BackgroundTasks, and wraps EndExternalEditing in a
 * callable that returns a new Object. The callable makes the Flowable emit one item, which the
 * subscriber turns into onSuccess(null) followed by onFinished; a failure gives onError and then
 * onFinished. Each run releases its own registration when it ends, and unsubscribe disposes only
 * the latest run.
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

public class EndExternalEditingUseCase implements Unsubscribable {

	/**
	 * The seed is the current time with the sign bit cleared, so the hex ids in the log start
	 * non-negative.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private Disposable disposable = EmptyDisposable.INSTANCE;
	private EndExternalEditing impl;

	private final VaultDocumentRepository vaultDocumentRepository;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private BackgroundTasks.Registration registration;

	@Inject
	public EndExternalEditingUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultDocumentRepository = vaultDocumentRepository;
	}

	@Override
	public void unsubscribe() {
		// The field is read once so both checks apply to the same object. It is then set to null,
		// so a repeated call does nothing.
		Disposable disposable = this.disposable;
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			this.disposable.dispose();
			this.disposable = null;
			impl = null;
		}
	}

	public Launcher withDocumentId(String documentId) {
		return new Launcher().andDocumentId(documentId);
	}

	public class Launcher {

		private String documentId;

		private Launcher() {
		}

		public Launcher andDocumentId(String documentId) {
			this.documentId = documentId;
			return this;
		}

		public void run(ResultHandler<Void> resultHandler) {
			// A new run first unregisters the registration that the previous run left in the
			// field, whether or not that run is still executing.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(EndExternalEditingUseCase.class);
			registration = runRegistration;
			// A null id throws IllegalStateException on the caller's thread before subscription.
			validate();
			final EndExternalEditing runImpl = new EndExternalEditing(vaultDocumentRepository, documentId);
			impl = runImpl;
			// onError and onComplete both end with onFinished and then release this run's own
			// registration, not whatever the field holds by then.
			DisposableSubscriber<Object> disposableSubscriber = new DisposableSubscriber<Object>() {
				@Override
				public void onNext(Object ignored) {
					resultHandler.onSuccess(null);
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
			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					int id = EXECUTION_ID.getAndIncrement();
					boolean failed = true;
					try {
						Timber.tag("EndExternalEditingUseCase").d("started %x", id);
						runImpl.execute();
						failed = false;
						Timber.tag("EndExternalEditingUseCase").d("finished %x", id);
						// fromCallable reports a null return as an error, so a non-null object is
						// returned. onNext ignores that object and passes null to onSuccess.
						return new Object();
					} finally {
						// failed stays true unless execute returns, so this logs any exception
						// without catching it, and the exception still reaches onError.
						if (failed) {
							Timber.tag("EndExternalEditingUseCase").d("failed %x", id);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
		}

		private void validate() {
			if (documentId == null) {
				throw new IllegalStateException("documentId is required");
			}
		}

	}

}
