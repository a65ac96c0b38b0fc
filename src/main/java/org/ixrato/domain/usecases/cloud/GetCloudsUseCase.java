/*
 * Fetches the list of clouds of one CloudType on the ThreadExecutor and reports it to a
 * ResultHandler on the PostExecutionThread's scheduler. withCloudType starts a Launcher that holds
 * the type. run registers the task with BackgroundTasks, wraps a GetClouds worker's execute call
 * in a one-shot Flowable and subscribes a callback subscriber to it. The newest registration,
 * subscriber and worker live on the outer instance so unsubscribe can release them.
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
import org.ixrato.domain.CloudType;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetCloudsUseCase implements Unsubscribable {

    /**
     * Per-run log id from a time-based non-negative seed, incremented on each run: with a seed of
     * 5, runs log 5, 6, 7 in hex, and after 7fffffff the next id prints as 80000000.
     */
    private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

    /**
     * Unsubscribe the executor from the current subscription.
     */
    @Override
    public void unsubscribe() {
        // Guards against the initial EmptyDisposable, which counts as disposed, and against the
        // null left by a previous unsubscribe; in both cases nothing is unregistered.
        if (disposable != null && !disposable.isDisposed()) {
            registration.unregister();
            disposable.dispose();
            disposable = null;
            impl = null;
        }
    }

    private Disposable disposable = EmptyDisposable.INSTANCE;
    private GetClouds impl;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CloudRepository cloudRepository;

    private BackgroundTasks.Registration registration;

    @Inject
    public GetCloudsUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cloudRepository = cloudRepository;
    }

    /**
     * Prepare the use case for execution.
     */
    public Launcher withCloudType(CloudType cloudType) {
        return new Launcher().andCloudType(cloudType);
    }

    public class Launcher {

        private CloudType cloudType;

        private Launcher() {
        }

        public Launcher andCloudType(CloudType cloudType) {
            this.cloudType = cloudType;
            return this;
        }

        /**
         * Execute the use case using a callback.
         *
         * @param handler the handler
         */
        public void run(final ResultHandler<List<Cloud>> handler) {
            // A new run first releases the prior run's registration; that run's subscriber is not
            // disposed, but the fields below will point only at this run's.
            if (registration != null) {
                registration.unregister();
            }

            // The local copy is what the callbacks use, so each run unregisters only the
            // registration it created.
            final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetCloudsUseCase.class);
            registration = runRegistration;

            // A missing cloud type throws IllegalStateException from run itself, before a worker
            // is built or anything is scheduled.
            validate();
            final GetClouds runImpl = new GetClouds(cloudRepository, cloudType);
            impl = runImpl;
            DisposableSubscriber<List<Cloud>> disposableSubscriber = new DisposableSubscriber<List<Cloud>>() {

                @Override
                public void onComplete() {
                    handler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onError(Throwable e) {
                    handler.onError(e);
                    handler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onNext(List<Cloud> res) {
                    // fromCallable emits at most one value, so onSuccess fires once per successful
                    // run; a null result from execute is delivered as a NullPointerException to
                    // onError instead.
                    handler.onSuccess(res);
                }
            };
            disposable = disposableSubscriber;
            // subscribeOn runs the callable on the ThreadExecutor, and observeOn moves every
            // handler callback to the PostExecutionThread scheduler. onBackpressureLatest keeps
            // only the newest value if the subscriber has not yet requested one.
            Flowable.<List<Cloud>>fromCallable(new Callable<List<Cloud>>() {
                @Override
                public List<Cloud> call() throws Exception {
                    final int executionId = EXECUTION_ID.getAndIncrement();
                    boolean executionFailed = true;
                    try {
                        Timber.tag("GetCloudsUseCase").d("started %x", executionId);
                        List<Cloud> returnValue = runImpl.execute();
                        executionFailed = false;
                        Timber.tag("GetCloudsUseCase").d("finished %x", executionId);
                        return returnValue;
                    } finally {
                        if (executionFailed) {
                            Timber.tag("GetCloudsUseCase").d("failed %x", executionId);
                        }
                    }
                }
            }).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
        }

        private void validate() {
            if (cloudType == null) {
                throw new IllegalStateException("cloudType is required");
            }
        }
    }

}
