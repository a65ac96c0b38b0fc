/*
 * Provides StartExternalEditingUseCase to the dependency-injection graph. Instances come from
 * create, and get reads the executor, scheduler and repository providers to build a use case.
 * newInstance builds one directly from supplied values.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class StartExternalEditingUseCase_Factory implements Factory<StartExternalEditingUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private; create is the entry point.
   */
  private StartExternalEditingUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public StartExternalEditingUseCase get() {
    // Reads every provider anew on each call and returns a new use case, so run state is never
    // shared between callers of get.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static StartExternalEditingUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new StartExternalEditingUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Direct construction with ready dependencies, without providers.
   */
  public static StartExternalEditingUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
    return new StartExternalEditingUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
