/*
 * Builds DeleteVaultUseCase instances for Dagger from four providers: a thread executor, a
 * post-execution thread, a vault repository and a vault document repository. create wraps the
 * providers, get pulls a value from each and passes them to newInstance, which calls the injected
 * constructor.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;

public final class DeleteVaultUseCase_Factory implements Factory<DeleteVaultUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private, so create is the only way to build this factory.
   */
  private DeleteVaultUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  /**
   * Asks every provider again on each call, so each call returns a new use case; whether its
   * dependencies are shared depends on the providers.
   */
  @Override
  public DeleteVaultUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        vaultRepositoryProvider.get(),
        vaultDocumentRepositoryProvider.get());
  }

  public static DeleteVaultUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new DeleteVaultUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        vaultRepositoryProvider,
        vaultDocumentRepositoryProvider);
  }

  /**
   * Also usable directly when the four dependencies are already at hand, without providers.
   */
  public static DeleteVaultUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new DeleteVaultUseCase(
        threadExecutor, postExecutionThread, vaultRepository, vaultDocumentRepository);
  }
}
