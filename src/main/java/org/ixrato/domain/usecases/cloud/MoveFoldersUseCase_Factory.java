/*
 * Supplies MoveFoldersUseCase instances for Dagger from four providers, one for each constructor
 * argument. create wraps the providers in a factory. get asks every provider for a value on each
 * call and passes the values, in constructor order, to newInstance, which calls the constructor.
 * Each get therefore returns a new use case with its own subscription state; whether the executors
 * and repositories are shared depends on the providers.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class MoveFoldersUseCase_Factory implements Factory<MoveFoldersUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private so that instances come through create.
   */
  private MoveFoldersUseCase_Factory(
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
  public MoveFoldersUseCase get() {
    // Providers are queried on every call, in argument order: thread executor, post-execution
    // thread, cloud content repository, then vault document repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudContentRepositoryProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static MoveFoldersUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new MoveFoldersUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Builds a use case directly from ready values without the providers; get uses it as well.
   */
  public static MoveFoldersUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new MoveFoldersUseCase(threadExecutor, postExecutionThread, cloudContentRepository, vaultDocumentRepository);
  }
}
