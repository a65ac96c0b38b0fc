/*
 * Builds GetUnverifiedVaultConfigUseCase for Dagger from providers of the thread executor,
 * post-execution thread and cloud repository. get reads each provider and passes the values to
 * newInstance, which calls the injected constructor.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class GetUnverifiedVaultConfigUseCase_Factory implements Factory<GetUnverifiedVaultConfigUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * Private; instances come only from create.
   */
  private GetUnverifiedVaultConfigUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  /**
   * Each call reads every provider again and returns a new use case.
   */
  @Override
  public GetUnverifiedVaultConfigUseCase get() {
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get());
  }

  public static GetUnverifiedVaultConfigUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new GetUnverifiedVaultConfigUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, without providers.
   */
  public static GetUnverifiedVaultConfigUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudRepository cloudRepository) {
    return new GetUnverifiedVaultConfigUseCase(
        threadExecutor, postExecutionThread, cloudRepository);
  }
}
