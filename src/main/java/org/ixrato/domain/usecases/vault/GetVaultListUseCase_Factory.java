/*
 * Builds GetVaultListUseCase objects from three providers: a thread executor, a post-execution
 * thread and a vault repository. The create method wraps the providers in a factory. Each get call
 * asks every provider for its current value and hands the three values to newInstance, which calls
 * the use case constructor. Code that already holds the dependencies can call newInstance directly
 * and skip the providers.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

public final class GetVaultListUseCase_Factory implements Factory<GetVaultListUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  /**
   * Private, so create is the only way to obtain a factory; the providers are only stored here and
   * are not queried until get runs.
   */
  private GetVaultListUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public GetVaultListUseCase get() {
    // Every call reaches the constructor through newInstance, so each get returns a new use case
    // and callers needing one shared instance must keep it themselves.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        vaultRepositoryProvider.get());
  }

  public static GetVaultListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    return new GetVaultListUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
  }

  public static GetVaultListUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository) {
    return new GetVaultListUseCase(threadExecutor, postExecutionThread, vaultRepository);
  }
}
