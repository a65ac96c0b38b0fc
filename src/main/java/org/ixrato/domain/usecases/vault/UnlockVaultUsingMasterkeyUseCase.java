/*
 * Runs one masterkey unlock in the background and reports the resulting Cloud to a ResultHandler.
 * A caller takes a Launcher from a with method, sets the vault-or-unlock-token, the optional
 * unverified config and the password, then calls run. run registers a background task, builds an
 * UnlockVaultUsingMasterkey worker and subscribes to a one-item Flowable that executes the worker
 * on the thread executor and hands callbacks to the post-execution scheduler. The use case keeps
 * the current worker, subscriber and registration for unsubscribe and cancel.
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

import org.ixrato.domain.Cloud;
import org.ixrato.domain.UnverifiedVaultConfig;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class UnlockVaultUsingMasterkeyUseCase implements Unsubscribable {

	/**
	 * Shared log id counter. It starts at the current time cut to an int with the sign bit
	 * cleared, so the first id is non-negative, and ids are logged in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	private UnlockVaultUsingMasterkey impl;
	/**
	 * Starts as the empty disposable, which reports itself disposed, so unsubscribe has no effect
	 * until run stores a subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;

	@Inject
	public UnlockVaultUsingMasterkeyUseCase(//
			ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,//
			CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
	}

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			// Nulling the disposable makes a second unsubscribe do nothing until the next run.
			disposable = null;

			// After disposal the worker is also sent onCancel, then dropped, so a later cancel
			// finds nothing to signal.
			cancel();
			this.impl = null;
		}
	}

	/**
	 * Only the worker is signalled; the subscription and the registration are left as they are.
	 */
	public void cancel() {
		if (impl != null) {
			impl.onCancel();
		}
	}

	public Launcher withVaultOrUnlockToken(VaultOrUnlockToken vaultOrUnlockToken) {
		return new Launcher().andVaultOrUnlockToken(vaultOrUnlockToken);
	}

	public Launcher withUnverifiedVaultConfig(Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
		return new Launcher().andUnverifiedVaultConfig(unverifiedVaultConfig);
	}

	public Launcher withPassword(String password) {
		return new Launcher().andPassword(password);
	}

	/**
	 * Inner class that writes the enclosing use case's fields in run. Each with method starts a
	 * fresh Launcher, so values from earlier launchers are not reused.
	 */
	public class Launcher {
		private VaultOrUnlockToken vaultOrUnlockToken;
		private Optional<UnverifiedVaultConfig> unverifiedVaultConfig;
		private String password;

		private Launcher() {
		}

		public Launcher andVaultOrUnlockToken(VaultOrUnlockToken vaultOrUnlockToken) {
			this.vaultOrUnlockToken = vaultOrUnlockToken;
			return this;
		}

		public Launcher andUnverifiedVaultConfig(Optional<UnverifiedVaultConfig> unverifiedVaultConfig) {
			this.unverifiedVaultConfig = unverifiedVaultConfig;
			return this;
		}

		public Launcher andPassword(String password) {
			this.password = password;
			return this;
		}

		public void run(final ResultHandler<Cloud> resultHandler) {
			// Releases the previous run's registration before the field is overwritten.
			if (registration != null) {
				registration.unregister();
			}
			// Local copy, so this run's subscriber unregisters its own registration rather than a
			// later run's.
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(UnlockVaultUsingMasterkeyUseCase.class);
			registration = runRegistration;
			validate();

			impl = new UnlockVaultUsingMasterkey(//
					cloudRepository, //
					vaultOrUnlockToken, unverifiedVaultConfig, password);
			DisposableSubscriber<Cloud> subscriber = new DisposableSubscriber<Cloud>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable e) {
					// On failure the handler sees onError, then onFinished, and then the
					// registration is released.
					resultHandler.onError(e);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(Cloud result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(new Callable<Cloud>() {
						@Override
						public Cloud call() throws Exception {
							final int execId = EXECUTION_ID.getAndIncrement();
							// True unless execute returns normally, so an exception is logged as
							// failed in the finally block before fromCallable routes it to
							// onError.
							boolean errorReported = true;
							try {
								Timber.tag("UnlockVaultUsingMasterkeyUseCase").d("started %x", execId);
								Cloud result = impl.execute();
								errorReported = false;
								Timber.tag("UnlockVaultUsingMasterkeyUseCase").d("finished %x", execId);
								return result;
							} finally {
								if (errorReported) {
									Timber.tag("UnlockVaultUsingMasterkeyUseCase").d("failed %x", execId);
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
			if (vaultOrUnlockToken == null) {
				throw new IllegalStateException("vaultOrUnlockToken is required");
			}
			// Checks the Optional reference itself, so Optional.absent() passes and only a null
			// Optional is rejected.
			if (unverifiedVaultConfig == null) {
				throw new IllegalStateException("unverifiedVaultConfig is required");
			}
			if (password == null) {
				throw new IllegalStateException("password is required");
			}
		}
	}

}
