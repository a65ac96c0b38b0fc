/*
 * Removes one cloud through a CloudRepository on a background executor and reports the outcome to
 * a ResultHandler. A caller builds a Launcher with withCloud and calls run. run registers a
 * background task, creates a RemoveCloud for the cloud, and subscribes a Flowable that executes it
 * on the thread executor and delivers callbacks on the post-execution scheduler. The latest
 * registration, subscriber and RemoveCloud are kept in fields so unsubscribe can cancel the
 * current run, and each new run replaces them.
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

import org.ixrato.domain.Cloud;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class RemoveCloudUseCase implements Unsubscribable {
	@SuppressWarnings("squid:S3011")
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & Integer.MAX_VALUE);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;

	/**
	 * Starts as the empty disposable, which reports itself disposed. An unsubscribe before any run
	 * therefore does nothing and never touches the still-null registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;
	private RemoveCloud impl;

	@Inject
	public RemoveCloudUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		super();
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
	}

	@Override
	public void unsubscribe() {
		// The field is set to null after disposal, so a second unsubscribe is skipped too until a
		// later run stores a new subscriber.
		if (disposable != null && !disposable.isDisposed()) {
			registration.unregister();
			disposable.dispose();
			disposable = null;
			impl = null;
		}
	}

	public Launcher withCloud(Cloud cloud) {
		return new Launcher().andCloud(cloud);
	}

	public class Launcher {
		private Cloud cloud;

		private Launcher() {
		}

		public Launcher andCloud(Cloud cloud) {
			this.cloud = cloud;
			return this;
		}

		public void run(final ResultHandler<Void> resultHandler) {
			// Releases the previous run's registration before taking a new one. The previous
			// subscriber is not disposed here, so its callbacks can still arrive.
			if (registration != null) {
				registration.unregister();
			}
			final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(RemoveCloudUseCase.class);
			registration = runRegistration;
			// Throws IllegalStateException to the caller when no cloud was set, and then nothing
			// is subscribed.
			validate();

			final RemoveCloud runImpl = new RemoveCloud(cloudRepository, cloud);
			impl = runImpl;

			final DisposableSubscriber subscriber = new DisposableSubscriber<Object>() {

				@Override
				public void onComplete() {
					resultHandler.onFinished();
					// This unregisters runRegistration, the one captured for this run rather than
					// the field, so a finishing run never releases a later run's registration.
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
					// RemoveCloud yields no value, so the callable emits a placeholder Object and
					// the handler is told of success with null.
					resultHandler.onSuccess(null);
				}
			};

			disposable = subscriber;

			Flowable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					int id = EXECUTION_ID.getAndIncrement();
					// Stays true if execute throws, so the finally block logs the failure before
					// the exception reaches onError.
					boolean failed = true;
					try {
						Timber.tag("RemoveCloudUseCase").d("started %x", id);
						runImpl.execute();
						failed = false;
						Timber.tag("RemoveCloudUseCase").d("finished %x", id);
						return new Object();
					} finally {
						if (failed) {
							Timber.tag("RemoveCloudUseCase").d("failed %x", id);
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
			if (cloud == null) {
				throw new IllegalStateException("cloud is required");
			}
		}
	}
}
