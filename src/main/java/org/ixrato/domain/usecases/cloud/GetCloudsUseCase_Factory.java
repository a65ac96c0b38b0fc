/*
 * Supplies GetCloudsUseCase instances through Dagger's Factory interface: create keeps providers
 * for the thread executor, the post-execution thread and the cloud repository, and get resolves
 * them and passes them to newInstance.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class GetCloudsUseCase_Factory implements Factory<GetCloudsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<CloudRepository> cloudRepositoryProvider;

  private GetCloudsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public GetCloudsUseCase get() {
    // Providers are queried on every call, so each get yields a fresh use case with its own
    // registration and subscription fields.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudRepositoryProvider.get());
  }

  public static GetCloudsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    // The constructor is private; this is the only entry point, and it only stores the providers.
    return new GetCloudsUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        cloudRepositoryProvider);
  }

  public static GetCloudsUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudRepository cloudRepository) {
    // Plain constructor call, usable without any provider.
    return new GetCloudsUseCase(threadExecutor, postExecutionThread, cloudRepository);
  }
}
