/*
 * Builds AddOrChangeCloudConnectionUseCase objects for dependency injection. create stores one
 * provider for each constructor argument, and every get asks each provider for a current value and
 * passes them to newInstance. As a result each get call yields a new use case and nothing is
 * cached here. newInstance can also be called directly when the three dependencies are already at
 * hand.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class AddOrChangeCloudConnectionUseCase_Factory implements Factory<AddOrChangeCloudConnectionUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * Private, so create is the way to obtain a factory.
   */
  private AddOrChangeCloudConnectionUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public AddOrChangeCloudConnectionUseCase get() {
    // Providers are queried in constructor-argument order: executor, post-execution thread,
    // repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get());
  }

  public static AddOrChangeCloudConnectionUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new AddOrChangeCloudConnectionUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
  }

  public static AddOrChangeCloudConnectionUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
    return new AddOrChangeCloudConnectionUseCase(threadExecutor, postExecutionThread, cloudRepository);
  }
}
