/*
 * Creates ClearVaultDocumentCacheUseCase instances for dependency injection. create wraps three
 * providers, and each get fetches a fresh value from every provider and forwards them to
 * newInstance. This produces a new use case on every call rather than reusing one. newInstance is
 * static and can also be used without a factory when the executor, post-execution thread and
 * repository are already available.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class ClearVaultDocumentCacheUseCase_Factory implements Factory<ClearVaultDocumentCacheUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private constructor; create is the entry point.
   */
  private ClearVaultDocumentCacheUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public ClearVaultDocumentCacheUseCase get() {
    // Each call queries all three providers again, so any provider-side scoping decides whether
    // dependencies are shared.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static ClearVaultDocumentCacheUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new ClearVaultDocumentCacheUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  public static ClearVaultDocumentCacheUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
    return new ClearVaultDocumentCacheUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
