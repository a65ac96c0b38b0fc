/*
 * Runs a license check on the thread executor and hands its result to a ResultHandler on the
 * post-execution scheduler. Callers take a Launcher from withLicense, can swap the license with
 * andLicense, then call run, which swaps in a new background registration, builds a DoLicenseCheck
 * from the preferences handler and license, and subscribes a single-item Flowable to it. The
 * current check, subscriber and registration live in fields of the use case, so unsubscribe
 * cancels the most recent run.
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

import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.generator.Unsubscribable;
import org.ixrato.util.SharedPreferencesHandler;

import timber.log.Timber;

public class DoLicenseCheckUseCase implements Unsubscribable {

	/**
	 * Seeded from the low 32 bits of the clock with the sign bit cleared so it starts
	 * non-negative; each execution takes the next value as its log id, printed in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger(((int) System.currentTimeMillis()) & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final SharedPreferencesHandler sharedPreferencesHandler;

	private DoLicenseCheck impl;
	/**
	 * EmptyDisposable reports itself as disposed, so unsubscribe before the first run does nothing
	 * and never touches the still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public DoLicenseCheckUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, SharedPreferencesHandler sharedPreferencesHandler) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.sharedPreferencesHandler = sharedPreferencesHandler;
	}

	public Launcher withLicense(String license) {
		return new Launcher().andLicense(license);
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

	public class Launcher {

		private String license;

		private Launcher() {
		}

		public Launcher andLicense(String license) {
			this.license = license;
			return this;
		}

		public void run(final ResultHandler<LicenseCheck> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			registration = BackgroundTasks.register(DoLicenseCheckUseCase.class);
			// Runs after registration, so a missing license throws IllegalStateException out of
			// run and no handler method is called.
			validate();
			impl = new DoLicenseCheck(sharedPreferencesHandler, license);
			// A successful check reaches the handler as onSuccess then onFinished; a thrown
			// exception reaches it as onError then onFinished.
			DisposableSubscriber<LicenseCheck> disposable = new DisposableSubscriber<LicenseCheck>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					DoLicenseCheckUseCase.this.registration.unregister();
				}

				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					resultHandler.onFinished();
					DoLicenseCheckUseCase.this.registration.unregister();
				}

				@Override
				public void onNext(LicenseCheck result) {
					resultHandler.onSuccess(result);
				}
			};

			DoLicenseCheckUseCase.this.disposable = disposable;

			Flowable.fromCallable(new Callable<LicenseCheck>() {
				@Override
				public LicenseCheck call() throws Exception {
					int executionId = EXECUTION_ID.getAndIncrement();
					boolean failed = true;
					try {
						Timber.tag("DoLicenseCheckUseCase").d("started %x", executionId);
						LicenseCheck result = impl.execute();
						failed = false;
						Timber.tag("DoLicenseCheckUseCase").d("finished %x", executionId);
						return result;
					} finally {
						if (failed) {
							Timber.tag("DoLicenseCheckUseCase").d("failed %x", executionId);
						}
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)) //
					.onBackpressureLatest() //
					.observeOn(postExecutionThread.getScheduler()) //
					.subscribe(disposable);
		}

		private void validate() {
			if (license == null) throw new IllegalStateException("license is required");
		}
	}
}
