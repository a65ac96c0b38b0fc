/*
 * Builds MoveVaultPositionUseCase objects from providers of a thread executor, a post-execution
 * thread and a vault repository. The create method wraps the providers in a factory. Each get call
 * reads all three providers and passes the values to newInstance, which calls the use case
 * constructor. Code that already has the dependencies may call the static newInstance itself.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

public final class MoveVaultPositionUseCase_Factory implements Factory<MoveVaultPositionUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  /**
   * Private, leaving create as the only way to build a factory; the providers stay unread until
   * get.
   */
  private MoveVaultPositionUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public MoveVaultPositionUseCase get() {
    // Every call reads the providers anew and constructs a fresh MoveVaultPositionUseCase, so no
    // two get calls return the same object.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        vaultRepositoryProvider.get());
  }

  public static MoveVaultPositionUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    return new MoveVaultPositionUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
  }

  public static MoveVaultPositionUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository) {
    return new MoveVaultPositionUseCase(threadExecutor, postExecutionThread, vaultRepository);
  }
}
