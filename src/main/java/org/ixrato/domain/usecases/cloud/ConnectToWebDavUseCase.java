/*
 * Connects one WebDavCloud through a ConnectToWebDav step on a background thread and reports the
 * outcome to a ResultHandler on the post-execution thread. After withCloud, run takes a fresh
 * BackgroundTasks registration, checks the cloud, builds the step and subscribes to a Flowable
 * that emits one item. The latest run's registration, step and subscriber stay in fields, and
 * unsubscribe reads them to cancel that run.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class ConnectToWebDavUseCase implements Unsubscribable {

	/**
	 * Seeded from the clock with the sign bit cleared, so ids start non-negative. Each execution
	 * logs its own value in hex.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private ConnectToWebDav impl;

	private BackgroundTasks.Registration registration;

	private final ThreadExecutor threadExecutor;

	private final PostExecutionThread postExecutionThread;

	private Disposable disposable = EmptyDisposable.INSTANCE;

	private final CloudContentRepository cloudContentRepository;

	@Override
	public void unsubscribe() {
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	@Inject
	public ConnectToWebDavUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudContentRepository = cloudContentRepository;
	}

	public Launcher withCloud(WebDavCloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	/**
	 * Not static, so run writes the enclosing use case's registration, step and disposable fields.
	 * Each withCloud call creates a fresh Launcher.
	 */
	public class Launcher {

		private WebDavCloud cloud;

		private Launcher() {
		}

		public Launcher andCloud(WebDavCloud cloud) {
			this.cloud = cloud;
			return this;
		}

		public void run(final ResultHandler<Void> resultHandler) {
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(ConnectToWebDavUseCase.class);
			registration = runRegistration;
			validate();
			final ConnectToWebDav runImpl = new ConnectToWebDav(cloudContentRepository, cloud);
			impl = runImpl;

			DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
				@Override
				public void onComplete() {
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				// On failure the handler gets onError and then onFinished, the same closing call
				// it gets after success. The run's registration is released in both paths.
				@Override
				public void onError(Throwable e) {
					resultHandler.onError(e);
					resultHandler.onFinished();
					runRegistration.unregister();
				}

				@Override
				public void onNext(Object aVoid) {
					// The Flowable emits one item, so onSuccess is called once, before onComplete.
					// The handler's type is Void, so null is passed.
					resultHandler.onSuccess(null);
				}
			};
			disposable = subscriber;
			Flowable.fromCallable(() -> {
				int id = EXECUTION_ID.getAndIncrement();
				boolean success = false;
				try {
					Timber.tag("ConnectToWebDavUseCase").d("started %x", id);
					runImpl.execute();
					success = true;
					Timber.tag("ConnectToWebDavUseCase").d("finished %x", id);
					return new Object();
				} finally {
					if (success == false) {
						Timber.tag("ConnectToWebDavUseCase").d("failed %x", id);
					}
				}
			}).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
		}

		/**
		 * Runs on the caller's thread before anything is subscribed, so a null cloud comes out of
		 * run as an IllegalStateException rather than through the handler.
		 */
		private void validate() {
			if (cloud == null) {
				throw new IllegalStateException("cloud is required");
			}
		}
	}

}
