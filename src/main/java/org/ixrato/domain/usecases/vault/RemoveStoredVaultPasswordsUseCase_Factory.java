/*
 * Builds RemoveStoredVaultPasswordsUseCase instances through Dagger's Factory interface from three
 * providers, one per constructor argument. Wiring code calls create once with the providers and
 * then calls get to receive a new use case each time.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

/**
 * Holds only providers; it keeps no use case of its own.
 */
public final class RemoveStoredVaultPasswordsUseCase_Factory implements Factory<RemoveStoredVaultPasswordsUseCase> {

    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<VaultRepository> vaultRepositoryProvider;

    private RemoveStoredVaultPasswordsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<VaultRepository> vaultRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.vaultRepositoryProvider = vaultRepositoryProvider;
    }

    @Override
    public RemoveStoredVaultPasswordsUseCase get() {
        // Resolves every provider on each call, so each returned use case is new and has its own
        // run state.
        return RemoveStoredVaultPasswordsUseCase_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultRepositoryProvider.get());
    }

    /**
     * Sole way to build the factory, since its constructor is private.
     */
    public static RemoveStoredVaultPasswordsUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<VaultRepository> vaultRepositoryProvider) {
        return new RemoveStoredVaultPasswordsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
    }

    /**
     * Builds a use case from values already at hand, without any provider.
     */
    public static RemoveStoredVaultPasswordsUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository) {
        return new RemoveStoredVaultPasswordsUseCase(threadExecutor, postExecutionThread, vaultRepository);
    }
}
