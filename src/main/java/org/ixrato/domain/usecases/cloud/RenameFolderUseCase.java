/*
 * Runs a folder rename on the ThreadExecutor and reports its outcome to a ResultHandler on the
 * post-execution scheduler. Callers start a Launcher with one of the with methods, set the
 * remaining inputs with its and methods, then call run. run registers with BackgroundTasks,
 * validates the inputs, builds a RenameFolder and subscribes a single-item Flowable that executes
 * it. The latest run's registration, subscriber and RenameFolder are kept in fields shared by
 * every Launcher of this use case, so unsubscribe acts on the most recent run.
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

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.executor.BackgroundTasks;
import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.usecases.ResultHandler;
import org.ixrato.domain.usecases.ResultRenamed;
import org.ixrato.generator.Unsubscribable;

import timber.log.Timber;

public class RenameFolderUseCase implements Unsubscribable {

    /**
     * Shared by all instances of this class. The seed is the current time truncated to int with
     * the sign bit cleared, so the first id is non-negative. Ids are logged in hex to tell apart
     * the start and end lines of overlapping runs.
     */
    private static final AtomicInteger EXECUTION_ID = new AtomicInteger((int) System.currentTimeMillis() & 0x7FFFFFFF);

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CloudContentRepository cloudContentRepository;
    private final VaultDocumentRepository vaultDocumentRepository;

    private RenameFolder impl;
    /**
     * EmptyDisposable.INSTANCE reports itself as disposed, so unsubscribe before any run skips its
     * body instead of touching the still-null registration.
     */
    private Disposable disposable = EmptyDisposable.INSTANCE;
    /**
     * Stays null until the first run and is then replaced by each later run.
     */
    private BackgroundTasks.Registration registration;

    @Inject
    public RenameFolderUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, VaultDocumentRepository vaultDocumentRepository) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.cloudContentRepository = cloudContentRepository;
        this.vaultDocumentRepository = vaultDocumentRepository;
    }

    @Override
    public void unsubscribe() {
        // Acts only while the stored subscriber is live. Clearing disposable afterwards makes
        // repeated calls no-ops until run stores a new subscriber.
        if (disposable != null && !disposable.isDisposed()) {
            registration.unregister();
            disposable.dispose();
            disposable = null;
            impl = null;
        }
    }

    public Launcher withFolder(final CloudFolder folder) {
        return new Launcher().andFolder(folder);
    }

    public Launcher withNewName(final String newName) {
        return new Launcher().andNewName(newName);
    }

    public Launcher withOptimistic(final Boolean optimistic) {
        return new Launcher().andOptimistic(optimistic);
    }

    /**
     * An inner class, so run writes the enclosing use case's impl, disposable and registration
     * fields. Each with method creates a new Launcher, so inputs never carry over between
     * launches.
     */
    public class Launcher {

        private CloudFolder folder;
        private String newName;
        /**
         * Passed to RenameFolder unchanged; validate does not check it, so it may be null.
         */
        private Boolean optimistic;

        private Launcher() {
        }

        public Launcher andFolder(final CloudFolder folder) {
            this.folder = folder;
            return this;
        }

        public Launcher andNewName(final String newName) {
            this.newName = newName;
            return this;
        }

        public Launcher andOptimistic(final Boolean optimistic) {
            this.optimistic = optimistic;
            return this;
        }

        public void run(final ResultHandler<ResultRenamed<CloudFolder>> resultHandler) {
            // The previous run's registration is unregistered before this run registers its own.
            if (registration != null) {
                registration.unregister();
            }

            // Kept in a local so that this run's callbacks unregister their own registration even
            // after a later run has overwritten the field.
            final BackgroundTasks.Registration runRegistration = BackgroundTasks.register(RenameFolderUseCase.class);
            registration = runRegistration;

            // A null folder or newName throws IllegalStateException to the caller of run, before
            // any subscription exists, so the handler receives no callbacks.
            validate();
            final RenameFolder runImpl = new RenameFolder(cloudContentRepository, vaultDocumentRepository, folder, newName, optimistic);
            impl = runImpl;

            // Both terminal callbacks call onFinished and then unregister; on failure onError is
            // called before onFinished.
            DisposableSubscriber<ResultRenamed<CloudFolder>> subscriber = new DisposableSubscriber<ResultRenamed<CloudFolder>>() {
                @Override
                public void onComplete() {
                    resultHandler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onError(Throwable e) {
                    resultHandler.onError(e);
                    resultHandler.onFinished();
                    runRegistration.unregister();
                }

                @Override
                public void onNext(ResultRenamed<CloudFolder> result) {
                    // fromCallable emits exactly one item before completing, so onSuccess runs at
                    // most once and always before onFinished.
                    resultHandler.onSuccess(result);
                }
            };

            // Stored before subscribing, so unsubscribe can cancel a run that is still in
            // progress.
            disposable = subscriber;

            // The callable runs on a scheduler wrapping threadExecutor, and every callback is
            // delivered on postExecutionThread's scheduler.
            Flowable.fromCallable(new Callable<ResultRenamed<CloudFolder>>() {
                        @Override
                        public ResultRenamed<CloudFolder> call() throws Exception {
                            // failed flips to false only after execute returns. The finally block
                            // logs "failed" for any exception without catching it, so the
                            // exception still reaches onError.
                            boolean failed = true;
                            int id = EXECUTION_ID.getAndIncrement();
                            try {
                                Timber.tag("RenameFolderUseCase").d("started %x", id);
                                ResultRenamed<CloudFolder> result = runImpl.execute();
                                failed = false;
                                return result;
                            } finally {
                                if (failed == true) {
                                    Timber.tag("RenameFolderUseCase").d("failed %x", id);
                                } else {
                                    Timber.tag("RenameFolderUseCase").d("finished %x", id);
                                }
                            }
                        }
                    })
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .onBackpressureLatest()
                    .observeOn(postExecutionThread.getScheduler())
                    .subscribe(subscriber);
        }

        /**
         * Only presence is checked; an empty newName passes.
         */
        private void validate() {
            if (folder == null) {
                throw new IllegalStateException("folder is required");
            }
            if (newName == null) {
                throw new IllegalStateException("newName is required");
            }
        }
    }

}
