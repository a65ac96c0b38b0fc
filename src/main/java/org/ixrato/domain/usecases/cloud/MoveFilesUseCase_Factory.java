/*
 * Provides MoveFilesUseCase instances for dependency injection from providers of the executor, the
 * post-execution thread and the two repositories. get resolves all four providers on each call and
 * passes them to newInstance, which constructs a new use case, so no instance is cached or shared
 * here. create is the public way to obtain a factory, and newInstance also serves callers that
 * already hold the dependencies.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class MoveFilesUseCase_Factory implements Factory<MoveFilesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private; factories are obtained only through create.
   */
  private MoveFilesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public MoveFilesUseCase get() {
    // Every call yields a new use case with its own empty registration and subscriber state.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudContentRepositoryProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static MoveFilesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new MoveFilesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Parameters follow the use case's constructor order: executor, post-execution thread, cloud
   * content repository, then vault document repository.
   */
  public static MoveFilesUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new MoveFilesUseCase(threadExecutor, postExecutionThread, cloudContentRepository, vaultDocumentRepository);
  }
}
