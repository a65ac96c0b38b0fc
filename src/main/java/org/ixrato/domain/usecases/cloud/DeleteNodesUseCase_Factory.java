/*
 * Creates DeleteNodesUseCase instances for Dagger dependency injection. The create method stores
 * the four providers. Each call to get takes a value from every provider and passes them to
 * newInstance, which calls the use case constructor directly. Nothing is cached, so each get
 * returns a separate use case with its own disposable and registration state.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class DeleteNodesUseCase_Factory implements Factory<DeleteNodesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  /**
   * Private, so instances come only from create. The providers are kept as given and are not asked
   * for values until get runs.
   */
  private DeleteNodesUseCase_Factory(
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
  public DeleteNodesUseCase get() {
    // Each provider is asked for a value once per call, in constructor parameter order. That order
    // must stay in step with newInstance and with the DeleteNodesUseCase constructor.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get(),
        vaultDocumentRepositoryProvider.get());
  }

  /**
   * The static entry point that generated component code uses to wrap the providers.
   */
  public static DeleteNodesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new DeleteNodesUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        cloudContentRepositoryProvider,
        vaultDocumentRepositoryProvider);
  }

  /**
   * Builds the use case from values that are already resolved, bypassing the providers.
   */
  public static DeleteNodesUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudContentRepository cloudContentRepository,
      VaultDocumentRepository vaultDocumentRepository) {
    return new DeleteNodesUseCase(
        threadExecutor, postExecutionThread, cloudContentRepository, vaultDocumentRepository);
  }
}
