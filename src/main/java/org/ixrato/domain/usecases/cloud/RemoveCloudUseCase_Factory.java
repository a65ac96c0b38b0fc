/*
 * Supplies RemoveCloudUseCase instances to Dagger from providers of the thread executor,
 * post-execution thread and cloud repository. create stores the three providers. Each get call
 * reads all three afresh and passes them to newInstance, which invokes the injectable constructor.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class RemoveCloudUseCase_Factory implements Factory<RemoveCloudUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private RemoveCloudUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public RemoveCloudUseCase get() {
    // Runs once per requested instance, and because the providers are queried each time, every
    // call returns a new use case built from their current values.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudRepositoryProvider.get());
  }

  public static RemoveCloudUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new RemoveCloudUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
  }

  /**
   * Static entry that builds the use case from ready values, for callers that already hold the
   * dependencies.
   */
  public static RemoveCloudUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudRepository cloudRepository) {
    return new RemoveCloudUseCase(threadExecutor, postExecutionThread, cloudRepository);
  }
}
