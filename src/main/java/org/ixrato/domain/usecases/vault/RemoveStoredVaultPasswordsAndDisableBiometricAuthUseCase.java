/*
 * Runs a RemoveStoredVaultPasswordsAndDisableBiometricAuth task on a background thread and reports
 * completion to a ResultHandler<Void>. run takes no caller input: it registers a background task,
 * builds the task from the injected VaultRepository, Context and SharedPreferencesHandler,
 * executes it on the ThreadExecutor, and delivers callbacks on the PostExecutionThread scheduler.
 * The run's subscriber, task instance and registration are kept in fields that unsubscribe uses to
 * cancel it.
 */
package org.ixrato.domain.usecases.vault;

import android.content.Context;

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
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;
import org.ixrato.util.SharedPreferencesHandler;

import timber.log.Timber;

public class RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase implements Unsubscribable {

	/**
	 * Shared by every instance and masked to a non-negative start value; each call takes the next
	 * id and logs it in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	/**
	 * Starts as EmptyDisposable, which counts as disposed, so unsubscribe before any run leaves
	 * the null registration alone.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private RemoveStoredVaultPasswordsAndDisableBiometricAuth impl;
	private BackgroundTasks.Registration registration;

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;
	private final Context context;
	private final SharedPreferencesHandler sharedPreferencesHandler;

	@Inject
	public RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
			VaultRepository vaultRepository, Context context, SharedPreferencesHandler sharedPreferencesHandler) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
		this.context = context;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	/**
	 * Runs only while the current subscriber is live; it then releases the registration, cancels
	 * the subscription and clears both fields, so a repeat call does nothing.
	 */
	@Override
	public void unsubscribe() {
		if (this.disposable != null && !this.disposable.isDisposed()) {
			this.registration.unregister();
			this.disposable.dispose();
			this.disposable = null;
			this.impl = null;
		}
	}

	/**
	 * Releases any earlier registration first, so the registration field always holds the newest
	 * run's.
	 */
	public void run(final ResultHandler<Void> resultHandler) {
		if (RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.this.registration != null) {
			RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.this.registration.unregister();
		}
		final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.class);
		RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.this.registration = runRegistration;

		RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.this.impl = new RemoveStoredVaultPasswordsAndDisableBiometricAuth(vaultRepository, context,
				sharedPreferencesHandler);

		// A success produces one item and then completion, so the handler sees onSuccess followed
		// by onFinished; an error gives onError followed by onFinished.
		DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {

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
			public void onNext(Object v) {
				// The handler's type is Void, so null is the only value it can be given.
				resultHandler.onSuccess(null);
			}
		};

		RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.this.disposable = subscriber;

		// Unlike the other use cases, this callable calls execute on the instance held in the impl
		// field rather than on a captured local.
		Callable<Object> fromCallable = new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				int thisExecutionId = EXECUTION_ID.getAndIncrement();
				Timber.tag("RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase").d("started %x", thisExecutionId);
				try {
					impl.execute();
					// Flowable.fromCallable treats a null return as an error, so a fresh Object
					// serves as the single success item.
					return new Object();
				} finally {
					// Sits in finally, so "finished" is logged after both success and failure.
					Timber.tag("RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase").d("finished %x", thisExecutionId);
				}
			}
		};

		// Same threading as the other use cases, but without onBackpressureLatest, since only one
		// item is ever emitted.
		Flowable //
				.fromCallable(fromCallable) //
				.subscribeOn(Schedulers.from(RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.this.threadExecutor)) //
				.observeOn(RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase.this.postExecutionThread.getScheduler()) //
				.subscribe(subscriber);
	}
}
