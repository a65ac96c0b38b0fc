/*
 * Dagger factory for GetUsernameUseCase. create stores three providers, and each get asks every
 * provider for a value and passes the three to newInstance, which calls the injectable
 * constructor. The factory keeps no instance, so every get builds a new use case with its own
 * fields.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;

public final class GetUsernameUseCase_Factory implements Factory<GetUsernameUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private GetUsernameUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
  }

  @Override
  public GetUsernameUseCase get() {
    // Providers are queried on every call, so whether dependencies are shared between use cases
    // depends on how they are bound, not on this factory.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudContentRepositoryProvider.get());
  }

  public static GetUsernameUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    return new GetUsernameUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build a use case without any
   * providers.
   */
  public static GetUsernameUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
    return new GetUsernameUseCase(threadExecutor, postExecutionThread, cloudContentRepository);
  }
}
