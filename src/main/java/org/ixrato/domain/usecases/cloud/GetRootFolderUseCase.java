/*
 * Looks up the root folder of a given Cloud on the ThreadExecutor and passes the resulting
 * CloudFolder to a ResultHandler on the PostExecutionThread's scheduler. withCloud yields a
 * Launcher carrying the cloud. run registers with BackgroundTasks, builds a GetRootFolder worker
 * from the repository and cloud, and subscribes to a one-shot Flowable over its execute call.
 * unsubscribe cancels the newest run through the subscriber and registration kept on this
 * instance.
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
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class GetRootFolderUseCase implements Unsubscribable {

    /**
     * Time-seeded counter masked with 0x7FFFFFFF so it starts non-negative; each run takes the
     * next value, so the started, finished and failed lines of one run can be matched by their hex
     * id.
     */
    private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

    /**
     * Unsubscribe the executor from the current subscription.
     */
    @Override
    public void unsubscribe() {
        // Nothing to cancel before the first run, since EmptyDisposable reports itself disposed,
        // or after a prior unsubscribe set the field to null.
        if (disposable != null && !disposable.isDisposed()) {
            registration.unregister();
            disposable.dispose();
            disposable = null;
            impl = null;
        }
    }

    private Disposable disposable = EmptyDisposable.INSTANCE;
    private GetRootFolder impl;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CloudContentRepository cloudContentRepository;

    private BackgroundTasks.Registration registration;

    @Inject
    public GetRootFolderUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cloudContentRepository = cloudContentRepository;
    }

    /**
     * Prepare the use case for execution.
     */
    public Launcher withCloud(Cloud cloud) {
        return new Launcher().andCloud(cloud);
    }

    /**
     * Non-static inner class so run can update the outer instance's shared registration, worker
     * and subscriber fields.
     */
    public class Launcher {

        private Cloud cloud;

        private Launcher() {
        }

        public Launcher andCloud(Cloud cloud) {
            this.cloud = cloud;
            return this;
        }

        /**
         * Execute the use case using a callback.
         *
         * @param handler the handler
         */
        public void run(final ResultHandler<CloudFolder> handler) {
            // Releases the registration of the previous run before this run registers; the
            // previous subscriber is left undisposed.
            if (registration != null) {
                registration.unregister();
            }

            final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(GetRootFolderUseCase.class);
            registration = runRegistration;

            // Throws IllegalStateException when no cloud was given; it is thrown synchronously,
            // before subscribing, so none of the handler's callbacks is called.
            validate();
            final GetRootFolder runImpl = new GetRootFolder(cloudContentRepository, cloud);
            impl = runImpl;
            DisposableSubscriber<CloudFolder> disposableSubscriber = new DisposableSubscriber<CloudFolder>() {

                @Override
                public void onComplete() {
                    handler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onError(Throwable e) {
                    handler.onError(e);
                    // Failure ends with onError then onFinished, and success with onSuccess then
                    // onFinished, so onFinished marks the end either way.
                    handler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onNext(CloudFolder res) {
                    handler.onSuccess(res);
                }
            };
            disposable = disposableSubscriber;
            Flowable.<CloudFolder>fromCallable(new Callable<CloudFolder>() {
                @Override
                public CloudFolder call() throws Exception {
                    final int executionId = EXECUTION_ID.getAndIncrement();
                    // Stays true until execute returns, so a throw leaves it set and the finally
                    // block logs failed; the exception is not caught and reaches the subscriber's
                    // onError.
                    boolean executionFailed = true;
                    try {
                        Timber.tag("GetRootFolderUseCase").d("started %x", executionId);
                        CloudFolder returnValue = runImpl.execute();
                        executionFailed = false;
                        Timber.tag("GetRootFolderUseCase").d("finished %x", executionId);
                        return returnValue;
                    } finally {
                        if (executionFailed) {
                            Timber.tag("GetRootFolderUseCase").d("failed %x", executionId);
                        }
                    }
                }
            }).subscribeOn(Schedulers.from(threadExecutor)).onBackpressureLatest().observeOn(postExecutionThread.getScheduler()).subscribe(disposableSubscriber);
        }

        private void validate() {
            if (cloud == null) {
                throw new IllegalStateException("cloud is required");
            }
        }
    }

}
