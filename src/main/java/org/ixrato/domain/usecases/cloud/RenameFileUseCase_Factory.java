/*
 * Creates RenameFileUseCase instances for Dagger from four providers: thread executor,
 * post-execution thread, cloud content repository and vault document repository. create captures
 * the providers without reading them. get reads each provider on every call and passes the values,
 * in constructor order, to newInstance, which calls the injectable constructor.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class RenameFileUseCase_Factory implements Factory<RenameFileUseCase> {
  /**
   * Each provider is held for the factory's lifetime and read only inside get.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private RenameFileUseCase_Factory(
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
  public RenameFileUseCase get() {
    // The arguments follow the constructor's order. No provider value is kept between calls, so
    // repeated get calls return distinct use cases built from whatever the providers return at
    // that moment.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get(),
        vaultDocumentRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this static method is the only way to build the factory.
   */
  public static RenameFileUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new RenameFileUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Static, so the use case can be built from already resolved values without any providers.
   */
  public static RenameFileUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudContentRepository cloudContentRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new RenameFileUseCase(threadExecutor, postExecutionThread, cloudContentRepository, vaultDocumentRepository);
  }
}
