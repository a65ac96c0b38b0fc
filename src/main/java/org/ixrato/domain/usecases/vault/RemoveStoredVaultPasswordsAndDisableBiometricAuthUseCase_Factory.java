/*
 * Builds RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase instances through Dagger's
 * Factory interface from five providers, one per constructor argument, in constructor order.
 * create captures the providers once, and each get resolves them all again to make a new use case.
 */
package org.ixrato.domain.usecases.vault;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;
import org.ixrato.util.SharedPreferencesHandler;

public final class RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase_Factory implements Factory<RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase> {

    /**
     * Providers are kept unresolved, so values such as the Context are fetched anew on each get
     * rather than at factory creation.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<VaultRepository> vaultRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

    private RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<VaultRepository> vaultRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.vaultRepositoryProvider = vaultRepositoryProvider;
        this.contextProvider = contextProvider;
        this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    }

    @Override
    public RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase get() {
        // Calls all five providers on every invocation and constructs a fresh use case. Its
        // disposable, impl and registration fields therefore start empty each time.
        return RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultRepositoryProvider.get(), contextProvider.get(), sharedPreferencesHandlerProvider.get());
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<VaultRepository> vaultRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
        return new RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider, contextProvider, sharedPreferencesHandlerProvider);
    }

    /**
     * Constructs a use case straight from concrete values, without consulting any provider.
     */
    public static RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, VaultRepository vaultRepository, Context context, SharedPreferencesHandler sharedPreferencesHandler) {
        return new RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase(threadExecutor, postExecutionThread, vaultRepository, context, sharedPreferencesHandler);
    }
}
