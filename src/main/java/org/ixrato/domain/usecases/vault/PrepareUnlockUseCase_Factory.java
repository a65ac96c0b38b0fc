/*
 * Builds PrepareUnlockUseCase instances through Dagger's Factory interface, drawing each of the
 * three constructor arguments from its own Provider. Wiring code calls create once with the
 * providers, then calls get whenever a new use case is needed.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class PrepareUnlockUseCase_Factory implements Factory<PrepareUnlockUseCase> {

    /**
     * The three providers are held unresolved and are queried only when get runs.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<CloudRepository> cloudRepositoryProvider;

    private PrepareUnlockUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CloudRepository> cloudRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.cloudRepositoryProvider = cloudRepositoryProvider;
    }

    @Override
    public PrepareUnlockUseCase get() {
        // Queries each provider on every call and builds a new use case. Two gets therefore never
        // share the run state held in a use case's fields.
        return PrepareUnlockUseCase_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get());
    }

    /**
     * Only way to obtain the factory, since the constructor is private.
     */
    public static PrepareUnlockUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CloudRepository> cloudRepositoryProvider) {
        return new PrepareUnlockUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
    }

    /**
     * Builds a use case directly from ready values, bypassing the providers.
     */
    public static PrepareUnlockUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
        return new PrepareUnlockUseCase(threadExecutor, postExecutionThread, cloudRepository);
    }
}
