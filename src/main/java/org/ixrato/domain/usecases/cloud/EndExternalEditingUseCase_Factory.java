/*
 * Builds EndExternalEditingUseCase instances for dependency injection from providers of a thread
 * executor, a post-execution thread and a vault document repository. get() reads every provider at
 * call time and passes the values to newInstance, so each call makes a new use case. create() only
 * wraps the providers, and newInstance() is the direct constructor path.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class EndExternalEditingUseCase_Factory implements Factory<EndExternalEditingUseCase> {
  /**
   * The providers are held, not their values, so nothing is resolved until get() runs.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private EndExternalEditingUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public EndExternalEditingUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static EndExternalEditingUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new EndExternalEditingUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Used by get() and by callers that already hold the three dependencies, skipping the providers
   * entirely.
   */
  public static EndExternalEditingUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
    return new EndExternalEditingUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
