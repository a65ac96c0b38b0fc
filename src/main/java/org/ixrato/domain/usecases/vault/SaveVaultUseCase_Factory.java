/*
 * Dagger factory for SaveVaultUseCase. create stores three providers, and get resolves each one
 * and passes the values to newInstance. newInstance calls the constructor, so every get returns a
 * new use case.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

public final class SaveVaultUseCase_Factory implements Factory<SaveVaultUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Called on each get, so every use case gets the provider's current repository.
   */
  private final Provider<VaultRepository> vaultRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private SaveVaultUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public SaveVaultUseCase get() {
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultRepositoryProvider.get());
  }

  public static SaveVaultUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    // Providers are stored without being called; resolution waits until get.
    return new SaveVaultUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
  }

  /** Proxies {@link SaveVaultUseCase#SaveVaultUseCase}. */
  public static SaveVaultUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository) {
    // Lets callers with resolved dependencies build the use case directly, without providers.
    return new SaveVaultUseCase(threadExecutor, postExecutionThread, vaultRepository);
  }
}
