/*
 * Builds UnlockVaultUsingMasterkeyUseCase instances from three dependency providers. create wraps
 * the providers. Each get call reads the thread executor, post-execution thread and cloud
 * repository providers in that order and hands the values to newInstance, which calls the
 * constructor, so every get yields a new use case. Callers with ready values can use newInstance
 * directly.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class UnlockVaultUsingMasterkeyUseCase_Factory implements Factory<UnlockVaultUsingMasterkeyUseCase> {
  /**
   * Kept as providers and read on each get call, so values are fetched when each use case is
   * built.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private UnlockVaultUsingMasterkeyUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public UnlockVaultUsingMasterkeyUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get());
  }

  public static UnlockVaultUsingMasterkeyUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new UnlockVaultUsingMasterkeyUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
  }

  public static UnlockVaultUsingMasterkeyUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, CloudRepository cloudRepository) {
    return new UnlockVaultUsingMasterkeyUseCase(threadExecutor, postExecutionThread, cloudRepository);
  }
}
