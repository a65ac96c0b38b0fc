/*
 * Supplies GetCloudListRecursiveUseCase instances through Dagger's Factory interface. create
 * stores four providers: one each for the thread executor, the post-execution thread, the cloud
 * content repository and the vault document repository. get resolves each provider and passes the
 * results to newInstance, which calls the use case constructor. Resolution waits until get, so
 * building the factory touches no dependency.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class GetCloudListRecursiveUseCase_Factory implements Factory<GetCloudListRecursiveUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;
  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private GetCloudListRecursiveUseCase_Factory(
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
  public GetCloudListRecursiveUseCase get() {
    // Every call asks all four providers again, so each get returns a separate use case; whether
    // the dependencies inside are shared depends on how those providers are scoped.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get(),
        vaultDocumentRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain a factory; the providers are
   * kept, not invoked.
   */
  public static GetCloudListRecursiveUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new GetCloudListRecursiveUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        cloudContentRepositoryProvider,
        vaultDocumentRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, in the constructor's argument order.
   */
  public static GetCloudListRecursiveUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudContentRepository cloudContentRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new GetCloudListRecursiveUseCase(
        threadExecutor,
        postExecutionThread,
        cloudContentRepository,
        vaultDocumentRepository);
  }
}
