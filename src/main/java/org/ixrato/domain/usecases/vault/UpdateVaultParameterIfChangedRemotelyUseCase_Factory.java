/*
 * Builds UpdateVaultParameterIfChangedRemotelyUseCase instances from three dependency providers.
 * create wraps the providers. Each get call reads the thread executor, post-execution thread and
 * vault repository providers in that order and passes the values to newInstance, which calls the
 * constructor, so each get returns a new use case. newInstance also serves callers that already
 * hold the values.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

public final class UpdateVaultParameterIfChangedRemotelyUseCase_Factory implements Factory<UpdateVaultParameterIfChangedRemotelyUseCase> {
  /**
   * Providers are read on every get call, not stored as values, so each use case gets what the
   * providers return at build time.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private UpdateVaultParameterIfChangedRemotelyUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public UpdateVaultParameterIfChangedRemotelyUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultRepositoryProvider.get());
  }

  public static UpdateVaultParameterIfChangedRemotelyUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    return new UpdateVaultParameterIfChangedRemotelyUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
  }

  public static UpdateVaultParameterIfChangedRemotelyUseCase newInstance(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository) {
    return new UpdateVaultParameterIfChangedRemotelyUseCase(threadExecutor, postExecutionThread, vaultRepository);
  }
}
