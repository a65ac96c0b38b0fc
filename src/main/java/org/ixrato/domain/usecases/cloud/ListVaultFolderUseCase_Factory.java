/*
 * Supplies ListVaultFolderUseCase instances for dependency injection. get builds a new use case on
 * every call and asks each of the three providers for its current value, so this factory caches
 * nothing. create wraps the providers, and newInstance constructs directly from resolved
 * dependencies; get goes through newInstance too.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class ListVaultFolderUseCase_Factory implements Factory<ListVaultFolderUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private, so factories are obtained only through create.
   */
  private ListVaultFolderUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public ListVaultFolderUseCase get() {
    // Providers are read in constructor order: executor, post-execution thread, then repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static ListVaultFolderUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new ListVaultFolderUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  public static ListVaultFolderUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultDocumentRepository vaultDocumentRepository) {
    return new ListVaultFolderUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
