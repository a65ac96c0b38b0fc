/*
 * Creates RenameFolderUseCase instances from four providers for the dependency-injection graph.
 * create wraps the providers in a factory, and get reads each provider and passes the values to
 * newInstance. newInstance builds the use case from values the caller already holds.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class RenameFolderUseCase_Factory implements Factory<RenameFolderUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private, so create is the only way to build this factory.
   */
  private RenameFolderUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public RenameFolderUseCase get() {
    // Reads each provider on every call, in constructor parameter order, and returns a new
    // RenameFolderUseCase each time. Two callers therefore never share a use case, or the run
    // state held in its fields, through this factory.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudContentRepositoryProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static RenameFolderUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new RenameFolderUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Calls the constructor directly with the given dependencies and bypasses the providers.
   */
  public static RenameFolderUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new RenameFolderUseCase(threadExecutor, postExecutionThread, cloudContentRepository, vaultDocumentRepository);
  }
}
