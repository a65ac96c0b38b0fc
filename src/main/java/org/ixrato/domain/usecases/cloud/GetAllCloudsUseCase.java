/*
 * Loads the list of all clouds from the cloud repository on the thread executor and hands it to a
 * ResultHandler on the post-execution scheduler. run needs no input. It replaces the
 * BackgroundTasks registration, builds a GetAllClouds, and subscribes a single-item Flowable to a
 * subscriber that forwards the list, errors and completion. That subscriber is kept as disposable
 * so unsubscribe can cancel delivery and unregister the run.
 */
package org.ixrato.domain.usecases.cloud;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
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

public class GetAllCloudsUseCase implements Unsubscribable {

	/**
	 * A log id per execution, starting from the clock's low 31 bits and rising by one for each
	 * call.
	 */
	private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final CloudRepository cloudRepository;

	private GetAllClouds impl;
	/**
	 * Starts as EmptyDisposable, which counts as disposed, so unsubscribe is a no-op until run has
	 * set a real subscriber and registration.
	 */
	private Disposable disposable = EmptyDisposable.INSTANCE;
	private BackgroundTasks.Registration registration;

	@Inject
	public GetAllCloudsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.cloudRepository = cloudRepository;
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

	public void run(ResultHandler<List<Cloud>> resultHandler) {
		if (registration != null) {
			registration.unregister();
		}
		final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetAllCloudsUseCase.class);
		registration = runRegistration;
		final GetAllClouds runImpl = new GetAllClouds(cloudRepository);
		impl = runImpl;
		DisposableSubscriber<List<Cloud>> subscriber = new DisposableSubscriber<List<Cloud>>() {

			@Override
			public void onComplete() {
				// On success, onSuccess has already received the list, because fromCallable emits
				// its single value before completing.
				resultHandler.onFinished();
				runRegistration.unregister();
			}

			@Override
			public void onError(Throwable t) {
				// On failure the handler still gets onFinished after the error, and this run's own
				// registration is released.
				resultHandler.onError(t);
				resultHandler.onFinished();
				runRegistration.unregister();
			}

			@Override
			public void onNext(List<Cloud> v) {
				resultHandler.onSuccess(v);
			}
		};
		disposable = subscriber;
		// There is no backpressure operator here. DisposableSubscriber requests unboundedly by
		// default, which covers the single emission.
		Flowable.fromCallable(new Callable<List<Cloud>>() {
			@Override
			public List<Cloud> call() throws Exception {
				boolean success = false;
				int executionId = EXECUTION_ID.getAndIncrement();
				Timber.tag("GetAllCloudsUseCase").d("started %x", executionId);
				try {
					List<Cloud> result = runImpl.execute();
					success = true;
					Timber.tag("GetAllCloudsUseCase").d("finished %x", executionId);
					return result;
				} finally {
					if (!success) {
						Timber.tag("GetAllCloudsUseCase").d("failed %x", executionId);
					}
				}
			}
		}).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
	}
}
