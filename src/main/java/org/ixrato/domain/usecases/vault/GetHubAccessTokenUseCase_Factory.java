/*
 * Builds a GetHubAccessTokenUseCase for Dagger. create stores three providers. Each get call asks
 * every provider for its value at that moment and passes the three values to newInstance, which
 * only calls the use case's constructor. Code that already holds a thread executor, a
 * post-execution thread and a hub repository can call newInstance directly and skip the providers.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.HubRepository;

public final class GetHubAccessTokenUseCase_Factory implements Factory<GetHubAccessTokenUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<HubRepository> hubRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private GetHubAccessTokenUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<HubRepository> hubRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.hubRepositoryProvider = hubRepositoryProvider;
  }

  @Override
  public GetHubAccessTokenUseCase get() {
    // The providers are read on each call, not at construction, so every get call builds a new use
    // case.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), hubRepositoryProvider.get());
  }

  public static GetHubAccessTokenUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<HubRepository> hubRepositoryProvider) {
    return new GetHubAccessTokenUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, hubRepositoryProvider);
  }

  public static GetHubAccessTokenUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, HubRepository hubRepository) {
    return new GetHubAccessTokenUseCase(threadExecutor, postExecutionThread, hubRepository);
  }
}
