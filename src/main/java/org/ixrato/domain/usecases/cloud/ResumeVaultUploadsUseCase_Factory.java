/*
 * Builds ResumeVaultUploadsUseCase for the dependency-injection graph. get pulls the executor,
 * scheduler and repository from their providers on each call. The static newInstance lets callers
 * construct the use case from values they already hold.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class ResumeVaultUploadsUseCase_Factory implements Factory<ResumeVaultUploadsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private; instances come only from create.
   */
  private ResumeVaultUploadsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public ResumeVaultUploadsUseCase get() {
    // A new use case is built on every call, so each injection site gets its own run state.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static ResumeVaultUploadsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new ResumeVaultUploadsUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Constructs the use case directly without going through providers.
   */
  public static ResumeVaultUploadsUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
    return new ResumeVaultUploadsUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
