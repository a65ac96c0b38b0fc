/*
 * Builds LogoutCloudUseCase instances for dependency injection from four providers: executor,
 * post-execution thread, cloud content repository and cloud repository. get reads every provider
 * afresh and constructs a new use case each time, so repeated calls never share an instance
 * through this factory. create is the only way to obtain a factory, and newInstance skips
 * providers entirely for callers that already hold the dependencies.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;

public final class LogoutCloudUseCase_Factory implements Factory<LogoutCloudUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * Private constructor, reached only through create.
   */
  private LogoutCloudUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public LogoutCloudUseCase get() {
    // Each call resolves all four providers again and returns a distinct use case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudContentRepositoryProvider.get(), cloudRepositoryProvider.get());
  }

  public static LogoutCloudUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new LogoutCloudUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, cloudRepositoryProvider);
  }

  /**
   * Argument order matches the use case's constructor, so the two repositories must not be
   * swapped.
   */
  public static LogoutCloudUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository,
      CloudRepository cloudRepository) {
    return new LogoutCloudUseCase(threadExecutor, postExecutionThread, cloudContentRepository, cloudRepository);
  }
}
