/*
 * Loads the child nodes of a cloud folder on the ThreadExecutor and reports them to a
 * ResultHandler on the PostExecutionThread's scheduler. withFolder returns a Launcher holding the
 * folder. Its run registers the task with BackgroundTasks, builds a GetCloudList from the
 * repository and folder, and subscribes to a one-shot Flowable around its execute call. The outer
 * instance keeps the newest registration, subscriber and worker, which unsubscribe releases.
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

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetCloudListUseCase implements Unsubscribable {

    /**
     * Seeded with the current time masked to a non-negative int and bumped once per run, so a
     * run's log lines share one hex id: a seed of 0x1A2B3C4D logs 1a2b3c4d, then 1a2b3c4e. Past
     * Integer.MAX_VALUE it wraps negative and prints as 80000000.
     */
    private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

    /**
     * Unsubscribe the executor from the current subscription.
     */
    @Override
    public void unsubscribe() {
        // Skipped before any run, because the initial EmptyDisposable reports itself disposed, and
        // after an earlier unsubscribe, which leaves null; this also keeps a still-null
        // registration from being dereferenced.
        if (disposable != null && !disposable.isDisposed()) {
            registration.unregister();
            disposable.dispose();
            disposable = null;
            impl = null;
        }
    }

    private Disposable disposable = EmptyDisposable.INSTANCE;
    private GetCloudList impl;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CloudContentRepository cloudContentRepository;

    private BackgroundTasks.Registration registration;

    @Inject
    public GetCloudListUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cloudContentRepository = cloudContentRepository;
    }

    /**
     * Prepare the use case for execution.
     */
    public Launcher withFolder(CloudFolder folder) {
        return new Launcher().andFolder(folder);
    }

    /**
     * Inner, non-static class: run reads and replaces the outer instance's registration, worker
     * and subscriber, so all launchers of one use case share that state.
     */
    public class Launcher {

        private CloudFolder folder;

        private Launcher() {
        }

        public Launcher andFolder(CloudFolder folder) {
            this.folder = folder;
            return this;
        }

        /**
         * Execute the use case using a callback.
         *
         * @param handler the handler
         */
        public void run(final ResultHandler<List<CloudNode>> handler) {
            // Ends the previous run's registration; its subscriber is not disposed, so from here
            // unsubscribe reaches only the new run.
            if (registration != null) {
                registration.unregister();
            }

            registration = BackgroundTasks.register(GetCloudListUseCase.class);
            // Captured so this run's callbacks unregister their own registration even after a
            // later run replaces the field.
            final BackgroundTasks.Registration runRegistration = registration;

            validate();
            final GetCloudList runImpl = new GetCloudList(cloudContentRepository, folder);
            impl = runImpl;
            DisposableSubscriber<List<CloudNode>> disposableSubscriber = new DisposableSubscriber<List<CloudNode>>() {

                @Override
                public void onComplete() {
                    handler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onError(Throwable e) {
                    handler.onError(e);
                    // onFinished follows onError so the handler sees an end on both the failure
                    // and the completion path.
                    handler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onNext(List<CloudNode> res) {
                    handler.onSuccess(res);
                }
            };
            disposable = disposableSubscriber;
            Flowable.<List<CloudNode>>fromCallable(new Callable<List<CloudNode>>() {
                @Override
                public List<CloudNode> call() throws Exception {
                    final int executionId = EXECUTION_ID.getAndIncrement();
                    // Cleared only after execute returns, so the finally block logs failed exactly
                    // when execute throws; the exception still propagates and reaches onError.
                    boolean executionFailed = true;
                    try {
                        Timber.tag("GetCloudListUseCase").d("started %x", executionId);
                        List<CloudNode> returnValue = runImpl.execute();
                        executionFailed = false;
                        Timber.tag("GetCloudListUseCase").d("finished %x", executionId);
                        return returnValue;
                    } finally {
                        if (executionFailed) {
                            Timber.tag("GetCloudListUseCase").d("failed %x", executionId);
                        }
                    }
                }
            }).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
        }

        private void validate() {
            if (folder == null) {
                throw new IllegalStateException("folder is required");
            }
        }
    }

}
