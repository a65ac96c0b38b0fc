/*
 * Runs one decryption of a vault's cloud off the calling thread and reports the outcome through a
 * ResultHandler. withVault returns a Launcher holding the vault. Launcher.run checks the vault,
 * builds a GetDecryptedCloudForVault, executes it inside a Flowable on the thread executor, and
 * delivers the cloud and then onFinished on the post-execution scheduler. The latest run's
 * subscriber, task and BackgroundTasks registration stay in fields so unsubscribe can cancel that
 * run.
 */
package org.ixrato.domain.usecases;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetDecryptedCloudForVaultUseCase implements Unsubscribable {
	/**
	 * Shared counter that gives each run a hex log id. It is seeded from the current time in
	 * millis, truncated to int with the sign bit cleared, so a truncated value of -5 (0xFFFFFFFB)
	 * starts the ids at 0x7FFFFFFB.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;
	/**
	 * EmptyDisposable reports itself as disposed, so calling unsubscribe before any run does
	 * nothing.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private GetDecryptedCloudForVault impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public GetDecryptedCloudForVaultUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
	}

	@Override
	public void unsubscribe() {
		// Acts only while a run's subscriber is still live: the registration is dropped first,
		// then delivery to the handler is cancelled.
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

		public void run(final ResultHandler<Cloud> resultHandler) {
			// Drops the previous run's registration so that only the latest run stays registered
			// with BackgroundTasks.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetDecryptedCloudForVaultUseCase.class);
			registration = runRegistration;
			validate();

			final GetDecryptedCloudForVault runImpl = new GetDecryptedCloudForVault(cloudRepository, vault);
			impl = runImpl;

			DisposableSubscriber<Cloud> subscriber = new DisposableSubscriber<Cloud>() {
				@Override
				public void onNext(Cloud decryptedCloud) {
					resultHandler.onSuccess(decryptedCloud);
				}

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					// Uses the registration captured for this run rather than the field, so an
					// older run that finishes late cannot unregister a newer one.
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable throwable) {
					resultHandler.onError(throwable);
					// onFinished follows onError as well, so the handler gets onFinished however
					// the run ends.
					resultHandler.onFinished();
					runRegistration.unregister();
				}
			};

			// Stored before subscribing so unsubscribe can cancel this run while it is still on
			// the executor.
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Cloud>() {
				@Override
				public Cloud call() throws Exception {
					int executionId = EXECUTION_ID.getAndIncrement();
					boolean success = false;
					try {
						Timber.tag("GetDecryptedCloudForVaultUseCase").d("started %x", executionId);
						Cloud tmp = runImpl.execute();
						success = true;
						Timber.tag("GetDecryptedCloudForVaultUseCase").d("finished %x", executionId);
						return tmp;
					} finally {
						// success is still false here only when execute threw; the exception then
						// propagates to the subscriber's onError.
						if (!success) {
							Timber.tag("GetDecryptedCloudForVaultUseCase").d("failed %x", executionId);
						}
					}
				}

			}) //
					.subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		private void validate() {
			if (vault == null) {
				throw new IllegalStateException("vault is required");
			}
		}
	}
}
