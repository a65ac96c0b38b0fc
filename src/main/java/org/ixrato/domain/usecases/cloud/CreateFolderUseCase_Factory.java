/*
 * Creates CreateFolderUseCase instances for Dagger dependency injection. The create method stores
 * four providers. Each call to get asks every provider for a value and passes the results to
 * newInstance, which calls the use case constructor. Nothing is cached, so each get returns a new
 * use case.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class CreateFolderUseCase_Factory implements Factory<CreateFolderUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private, so instances come only from create. The providers are stored as given and are not
   * asked for values until get runs.
   */
  private CreateFolderUseCase_Factory(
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
  public CreateFolderUseCase get() {
    // Each provider is asked for a value once per call, in constructor parameter order: executor,
    // post-execution thread, cloud content repository, vault document repository. Any change to
    // that order must also be made in newInstance and in the use case constructor.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get(),
        vaultDocumentRepositoryProvider.get());
  }

  /**
   * The static entry point that generated component code uses to wrap the providers.
   */
  public static CreateFolderUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new CreateFolderUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        cloudContentRepositoryProvider,
        vaultDocumentRepositoryProvider);
  }

  /**
   * Builds the use case straight from values that are already resolved, without going through any
   * provider.
   */
  public static CreateFolderUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudContentRepository cloudContentRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new CreateFolderUseCase(
        threadExecutor, postExecutionThread, cloudContentRepository, vaultDocumentRepository);
  }
}
