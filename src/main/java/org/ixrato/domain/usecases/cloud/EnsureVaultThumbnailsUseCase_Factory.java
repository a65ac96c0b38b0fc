/*
 * Supplies EnsureVaultThumbnailsUseCase instances for dependency injection from providers of the
 * thread executor, post-execution thread and vault document repository. get() resolves all three
 * providers on each call and forwards them to newInstance, so every call yields a new use case.
 * create() only stores the providers, while newInstance() builds the use case from values already
 * in hand.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class EnsureVaultThumbnailsUseCase_Factory implements Factory<EnsureVaultThumbnailsUseCase> {
  /**
   * Each provider is queried inside get() rather than at construction.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private EnsureVaultThumbnailsUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public EnsureVaultThumbnailsUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static EnsureVaultThumbnailsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new EnsureVaultThumbnailsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  public static EnsureVaultThumbnailsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
    return new EnsureVaultThumbnailsUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
