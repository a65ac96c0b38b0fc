/*
 * Builds UnlockHubVaultUseCase instances from four dependency providers. create stores the
 * providers. Each get call asks every provider for a value, in the order thread executor,
 * post-execution thread, cloud repository, hub repository, and passes the values to newInstance,
 * which calls the constructor, so every get returns a new use case. newInstance can also be called
 * directly with ready values.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.HubRepository;

public final class UnlockHubVaultUseCase_Factory implements Factory<UnlockHubVaultUseCase> {
  /**
   * Providers are read on every get call rather than once here, so each new use case receives
   * whatever the providers return at that moment.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<HubRepository> hubRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private UnlockHubVaultUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider, Provider<HubRepository> hubRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.hubRepositoryProvider = hubRepositoryProvider;
  }

  @Override
  public UnlockHubVaultUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get(), hubRepositoryProvider.get());
  }

  public static UnlockHubVaultUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider, Provider<HubRepository> hubRepositoryProvider) {
    return new UnlockHubVaultUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider, hubRepositoryProvider);
  }

  public static UnlockHubVaultUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudRepository cloudRepository,
      HubRepository hubRepository) {
    return new UnlockHubVaultUseCase(threadExecutor, postExecutionThread, cloudRepository, hubRepository);
  }
}
