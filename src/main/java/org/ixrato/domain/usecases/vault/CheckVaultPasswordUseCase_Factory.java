/*
 * Supplies CheckVaultPasswordUseCase instances through Dagger's Factory interface. create stores
 * three providers. Each get call asks all three for their current values and passes them to
 * newInstance, which calls the injected constructor. Every get therefore yields a new use case,
 * while whether the executor, scheduler source and repository are shared depends on the providers.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class CheckVaultPasswordUseCase_Factory implements Factory<CheckVaultPasswordUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private CheckVaultPasswordUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public CheckVaultPasswordUseCase get() {
    // Providers are read in constructor argument order: thread executor, post-execution thread,
    // cloud repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get());
  }

  public static CheckVaultPasswordUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CloudRepository> cloudRepositoryProvider) {
    return new CheckVaultPasswordUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
  }

  /**
   * Builds a use case straight from ready values, without going through any provider.
   */
  public static CheckVaultPasswordUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
    return new CheckVaultPasswordUseCase(threadExecutor, postExecutionThread, cloudRepository);
  }
}
