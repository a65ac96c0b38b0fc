/*
 * Creates a vault in a cloud folder on a background thread and hands the resulting Vault to a
 * ResultHandler on the post-execution scheduler. A with method opens a Launcher that collects the
 * folder, vault name and password, and run validates them. run then builds a CreateVault with the
 * content, vault and cloud repositories, registers a background task and subscribes to a one-shot
 * Flowable around execute. Fields hold the subscriber, task and registration of the latest run,
 * which unsubscribe disposes and clears.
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

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.Vault;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class CreateVaultUseCase implements Unsubscribable {

	/**
	 * Shared by every instance and seeded non-negative from the clock. Each run's callable takes
	 * the next value for its hex-tagged log lines.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	/**
	 * Already disposed at first, so unsubscribe does nothing until run stores a live subscriber.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudContentRepository cloudContentRepository;
	private final VaultRepository vaultRepository;
	private final CloudRepository cloudRepository;
	private CreateVault impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public CreateVaultUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository,
							  VaultRepository vaultRepository, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
		this.vaultRepository = vaultRepository;
		this.cloudRepository = cloudRepository;
	}

	@Override
	public void unsubscribe() {
		// Works only on the latest run while its subscriber is live. After the fields are cleared,
		// further calls return at once.
		if (disposable != null && disposable.isDisposed() == false) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withFolder(CloudFolder folder) {
		return new Launcher().andFolder(folder);
	}

	public Launcher withVaultName(String vaultName) {
		return new Launcher().andVaultName(vaultName);
	}

	public Launcher withPassword(String password) {
		return new Launcher().andPassword(password);
	}

	public class Launcher {

		private CloudFolder folder;
		private String vaultName;
		private String password;

		private Launcher() {
		}

		public Launcher andFolder(CloudFolder folder) {
			this.folder = folder;
			return this;
		}

		public Launcher andVaultName(String vaultName) {
			this.vaultName = vaultName;
			return this;
		}

		public Launcher andPassword(String password) {
			this.password = password;
			return this;
		}

		/**
		 * validate throws IllegalStateException synchronously when an input is missing. Otherwise
		 * the handler later receives onSuccess with the new Vault and then onFinished, or onError
		 * and then onFinished.
		 */
		public void run(ResultHandler<Vault> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(CreateVaultUseCase.class);
			registration = runRegistration;
			validate();
			// The callable captures this local task, so clearing the impl field in unsubscribe
			// does not change which task runs.
			final CreateVault runImpl = new CreateVault(cloudContentRepository, vaultRepository, cloudRepository, folder, vaultName, password);
			impl = runImpl;
			// Callbacks unregister through the local runRegistration, so a slow run cannot remove
			// the registration of a newer one.
			DisposableSubscriber<Vault> subscriber = new DisposableSubscriber<Vault>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onError(Throwable exception) {
					resultHandler.onError(exception);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(Vault result) {
					resultHandler.onSuccess(result);
				}
			};
			disposable = subscriber;
			Flowable //
					.fromCallable(new Callable<Vault>() {
						@Override
						public Vault call() throws Exception {
							int executionID = EXECUTION_ID.getAndIncrement();
							boolean succeeded = false;
							try {
								Timber.tag("CreateVaultUseCase").d("started %x", executionID);
								// If execute returns null, RxJava 2 reports a NullPointerException
								// through onError instead of calling onSuccess.
								Vault returned = runImpl.execute();
								succeeded = true;
								Timber.tag("CreateVaultUseCase").d("finished %x", executionID);
								return returned;
							} finally {
								// Logged only when execute threw, since succeeded is set just
								// after it returns.
								if (!succeeded) {
									Timber.tag("CreateVaultUseCase").d("failed %x", executionID);
								}
							}
						}
					})
					.subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(subscriber);
		}

		/**
		 * Only null is rejected, so an empty vault name or password passes.
		 */
		private void validate() {
			if (folder == null) {
				throw new IllegalStateException("folder is required");
			}
			if (vaultName == null) {
				throw new IllegalStateException("vaultName is required");
			}
			if (password == null) {
				throw new IllegalStateException("password is required");
			}
		}

	}

}
