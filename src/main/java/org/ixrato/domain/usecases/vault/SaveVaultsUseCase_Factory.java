package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

/**
 * Dagger factory for SaveVaultsUseCase. create stores three providers, and get resolves each one
 * and passes the values to newInstance. newInstance calls the constructor, so every get yields a
 * new use case.
 */
public final class SaveVaultsUseCase_Factory implements Factory<SaveVaultsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Called on every get, so each use case gets the provider's current repository.
   */
  private final Provider<VaultRepository> vaultRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private SaveVaultsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public SaveVaultsUseCase get() {
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultRepositoryProvider.get());
  }

  public static SaveVaultsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    // No provider is called here; dependencies are resolved only when get runs.
    return new SaveVaultsUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
  }

  /** Proxies {@link SaveVaultsUseCase#SaveVaultsUseCase}. */
  public static SaveVaultsUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository) {
    // Lets callers that already hold the dependencies build the use case directly, without
    // providers.
    return new SaveVaultsUseCase(threadExecutor, postExecutionThread, vaultRepository);
  }
}
