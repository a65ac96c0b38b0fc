/*
 * Runs a CreateHubDevice task against the hub repository on a background thread and signals the
 * outcome to a ResultHandler of Void on the post-execution scheduler. A with method opens a
 * Launcher, and its and methods collect the hub vault config, access token, device name and setup
 * code. run validates these, registers a background task and subscribes to a one-shot Flowable.
 * The subscriber, task and registration of the latest run live in fields that unsubscribe disposes
 * and clears.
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

import org.ixrato.domain.UnverifiedHubVaultConfig;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.HubRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class CreateHubDeviceUseCase implements Unsubscribable {

	/**
	 * Shared by every instance of this class and seeded non-negative from the clock. Each run
	 * takes one id for its hex-tagged log lines.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7fffffff);

	/**
	 * Already disposed at first, so unsubscribe before any run is a no-op.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final HubRepository hubRepository;
	private CreateHubDevice impl;
	private BackgroundTasks.Registration registration;

	@Inject
	public CreateHubDeviceUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, HubRepository hubRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.hubRepository = hubRepository;
	}

	@Override
	public void unsubscribe() {
		// Runs only while the latest subscriber is still live. It unregisters, disposes and nulls
		// the fields, so repeated calls return at once.
		if (disposable != null && disposable.isDisposed() == false) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withUnverifiedVaultConfig(UnverifiedHubVaultConfig unverifiedVaultConfig) {
		return new Launcher().andUnverifiedVaultConfig(unverifiedVaultConfig);
	}

	public Launcher withAccessToken(String accessToken) {
		return new Launcher().andAccessToken(accessToken);
	}

	public Launcher withDeviceName(String deviceName) {
		return new Launcher().andDeviceName(deviceName);
	}

	public Launcher withSetupCode(String setupCode) {
		return new Launcher().andSetupCode(setupCode);
	}

	public class Launcher {

		private UnverifiedHubVaultConfig unverifiedVaultConfig;
		private String accessToken;
		private String deviceName;
		private String setupCode;

		private Launcher() {
		}

		public Launcher andUnverifiedVaultConfig(UnverifiedHubVaultConfig unverifiedVaultConfig) {
			this.unverifiedVaultConfig = unverifiedVaultConfig;
			return this;
		}

		public Launcher andAccessToken(String accessToken) {
			this.accessToken = accessToken;
			return this;
		}

		public Launcher andDeviceName(String deviceName) {
			this.deviceName = deviceName;
			return this;
		}

		public Launcher andSetupCode(String setupCode) {
			this.setupCode = setupCode;
			return this;
		}

		/**
		 * Missing inputs make validate throw IllegalStateException synchronously. Otherwise
		 * results arrive later on the post-execution scheduler: onSuccess with null and then
		 * onFinished, or onError and then onFinished.
		 */
		public void run(ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(CreateHubDeviceUseCase.class);
			registration = runRegistration;
			validate();
			// The callable captures this local task, so a later run or unsubscribe that changes
			// the impl field does not affect a task already submitted.
			final CreateHubDevice runImpl = new CreateHubDevice(hubRepository, unverifiedVaultConfig, accessToken, deviceName, setupCode);
			impl = runImpl;
			// Each callback unregisters through its own runRegistration, not the shared field, so
			// it never removes the registration of a newer run.
			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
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
				public void onNext(Object result) {
					// The emitted item carries no data, so the handler always gets null as its
					// success value.
					resultHandler.onSuccess(null);
				}
			};
			disposable = subscriber;
			Flowable //
					.fromCallable(new Callable<Object>() {
						@Override
						public Object call() throws Exception {
							int executionID = EXECUTION_ID.getAndIncrement();
							boolean succeeded = false;
							try {
								Timber.tag("CreateHubDeviceUseCase").d("started %x", executionID);
								runImpl.execute();
								succeeded = true;
								Timber.tag("CreateHubDeviceUseCase").d("finished %x", executionID);
								// A new non-null Object is returned because RxJava 2 turns a null
								// from fromCallable into a NullPointerException sent to onError.
								// Returning it makes onNext, and so onSuccess, fire once per
								// successful run.
								return new Object();
							} finally {
								// Reached only when execute threw, because succeeded is set just
								// after it returns.
								if (!succeeded) {
									Timber.tag("CreateHubDeviceUseCase").d("failed %x", executionID);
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
		 * All four inputs must be non-null; empty strings pass.
		 */
		private void validate() {
			if (unverifiedVaultConfig == null) {
				throw new IllegalStateException("unverifiedVaultConfig is required");
			}
			if (accessToken == null) {
				throw new IllegalStateException("accessToken is required");
			}
			if (deviceName == null) {
				throw new IllegalStateException("deviceName is required");
			}
			if (setupCode == null) {
				throw new IllegalStateException("setupCode is required");
			}
		}

	}

}
