package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;
import org.ixrato.domain.repository.VaultRepository;

/**
 * Builds DeleteVaultsUseCase instances for Dagger from four providers, one for each constructor
 * argument.
 */
public final class DeleteVaultsUseCase_Factory implements Factory<DeleteVaultsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private DeleteVaultsUseCase_Factory(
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
   * Resolves every provider on each call, so each call yields a new use case wired with current
   * values.
   */
  @Override
  public DeleteVaultsUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        vaultRepositoryProvider.get(),
        vaultDocumentRepositoryProvider.get());
  }

  /**
   * Wraps the providers only and resolves nothing at this point.
   */
  public static DeleteVaultsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new DeleteVaultsUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        vaultRepositoryProvider,
        vaultDocumentRepositoryProvider);
  }

  /**
   * Direct construction from resolved values, with arguments in constructor order.
   */
  public static DeleteVaultsUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new DeleteVaultsUseCase(
        threadExecutor, postExecutionThread, vaultRepository, vaultDocumentRepository);
  }
}
