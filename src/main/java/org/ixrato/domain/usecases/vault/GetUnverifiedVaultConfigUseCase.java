/*
 * Reads a vault's unverified config through the cloud repository on the thread executor and hands
 * the Guava Optional result to a ResultHandler on the post-execution scheduler. withVault sets the
 * vault on a fresh Launcher, and its run registers with BackgroundTasks, creates a
 * GetUnverifiedVaultConfig and subscribes a single-value Flowable. Fields hold the latest run's
 * subscriber, worker and registration so that unsubscribe can cancel it. The handler sees
 * onSuccess then onFinished, or onError then onFinished.
 */
package org.ixrato.domain.usecases.vault;

import com.google.common.base.Optional;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetUnverifiedVaultConfigUseCase implements Unsubscribable {

	/**
	 * Source of per-run log ids, printed in hex; the seed is the clock's low 32 bits with the sign
	 * bit cleared, so a truncated 0xFFFFFF00 becomes 0x7FFFFF00.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	/**
	 * Reports itself disposed, so calling unsubscribe before the first run is a no-op.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;
	private GetUnverifiedVaultConfig impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public GetUnverifiedVaultConfigUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
	}

	@Override
	public void unsubscribe() {
		// Disposing cancels the Flowable, so the handler hears nothing more from this run; nulling
		// the field keeps a second call from repeating this.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withVault(Vault vault) {
		// The Launcher is an inner class, so its run writes the registration, impl and disposable
		// fields here.
		return new Launcher().andVault(vault);
	}

	public class Launcher {

		private Vault vault;

		private Launcher() {
		}

		public Launcher andVault(Vault value) {
			vault = value;
			return this;
		}

		public void run(final ResultHandler<Optional<UnverifiedVaultConfig>> resultHandler) {
			// Frees the earlier run's registration before this run's takes its place.
			if (registration != null) {
				registration.unregister();
			}
			// Captured so the callbacks release this run's registration, not whatever a later run
			// stores in the field.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetUnverifiedVaultConfigUseCase.class);
			registration = runRegistration;

			// A missing vault throws IllegalStateException synchronously, before any subscriber
			// exists.
			validate();
			final GetUnverifiedVaultConfig runImpl = new GetUnverifiedVaultConfig(cloudRepository, vault);
			impl = runImpl;

			final DisposableSubscriber disposableSubscriber = new DisposableSubscriber<Optional<UnverifiedVaultConfig>>() {

				@Override
				public void onNext(Optional<UnverifiedVaultConfig> result) {
					// The Optional may be absent; the Optional itself can't be null here, because
					// fromCallable turns a null return into a NullPointerException through
					// onError.
					resultHandler.onSuccess(result);
				}

				@Override
				public void onError(Throwable exception) {
					resultHandler.onError(exception);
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
			// Emits one Optional and completes, so onSuccess fires once and onFinished follows it.
			// The callable runs on the thread executor and callbacks on the post-execution
			// scheduler.
			Flowable.fromCallable(new Callable<Optional<UnverifiedVaultConfig>>() {
				@Override
				public Optional<UnverifiedVaultConfig> call() throws Exception {
					int step = EXECUTION_ID.getAndIncrement();
					// Cleared only after execute returns, so the finally block logs a failure only
					// on a throw, which then reaches onError.
					boolean failed = true;
					try {
						Timber.tag("GetUnverifiedVaultConfigUseCase").d("started %x", step);
						Optional<UnverifiedVaultConfig> res = runImpl.execute();
						failed = false;
						Timber.tag("GetUnverifiedVaultConfigUseCase").d("finished %x", step);
						return res;
					} finally {
						if (failed) {
							Timber.tag("GetUnverifiedVaultConfigUseCase").d("failed %x", step);
						}
					}
				};
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
		}

		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
		}

	}

}
