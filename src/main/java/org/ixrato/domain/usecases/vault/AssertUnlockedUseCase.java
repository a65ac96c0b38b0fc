/*
 * Checks a vault through AssertUnlocked and the vault repository on a background executor and
 * reports the outcome to a handler on the post-execution scheduler. A caller obtains a Launcher
 * with withVault and then calls run. No value is produced: success arrives as onSuccess(null),
 * failure as onError, and onFinished follows either way. The fields keep the latest run's
 * registration, subscriber and worker so that unsubscribe can stop that run.
 */
package org.ixrato.domain.usecases.vault;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class AssertUnlockedUseCase implements Unsubscribable {

	/**
	 * A non-negative counter seeded from the clock; each run takes the next id only to label its
	 * log lines in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger(((int) System.currentTimeMillis()) & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final VaultRepository vaultRepository;
	private BackgroundTasks.Registration registration;
	/**
	 * EmptyDisposable counts as disposed, so unsubscribe before the first run does nothing and
	 * never reaches the null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private AssertUnlocked impl;

	@Inject
	public AssertUnlockedUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
								 VaultRepository vaultRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.vaultRepository = vaultRepository;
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

	public Launcher withVault(Vault vault) {
		return new Launcher().andVault(vault);
	}

	public class Launcher {

		private Vault vault;

		private Launcher() {
		}

		public Launcher andVault(Vault vault) {
			this.vault = vault;
			return this;
		}

		public void run(final ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(AssertUnlockedUseCase.class);
			registration = runRegistration;
			// A missing vault throws IllegalStateException from run itself rather than reaching
			// the handler.
			validate();
			final AssertUnlocked runImpl = new AssertUnlocked(vaultRepository, vault);
			impl = runImpl;

			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					// The registration is released on the post-execution scheduler, after the
					// handler has been told the run ended.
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
					// The emitted object is only a completion marker; the handler always receives
					// null.
					resultHandler.onSuccess(null);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					int executionID = EXECUTION_ID.getAndIncrement();
					// failed stays true unless execute returns. The finally block therefore logs a
					// failure for any exception without catching it, and the exception then
					// reaches the subscriber as onError.
					boolean failed = true;
					try {
						Timber.tag("AssertUnlockedUseCase").d("started %x", executionID);
						runImpl.execute();
						failed = false;
						Timber.tag("AssertUnlockedUseCase").d("finished %x", executionID);
						return new Object();
					} finally {
						if (failed) {
							Timber.tag("AssertUnlockedUseCase").d("failed %x", executionID);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		/**
		 * Only the vault is required; run calls this check after it has registered.
		 */
		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
		}
	}
}
