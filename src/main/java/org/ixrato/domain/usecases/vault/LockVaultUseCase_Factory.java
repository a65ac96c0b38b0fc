/*
 * Builds LockVaultUseCase objects from providers of a thread executor, a post-execution thread and
 * a cloud repository. The create method wraps the three providers in a factory. Each get call
 * reads all three providers and passes the values to newInstance, which calls the use case
 * constructor. Callers that already hold the dependencies can use the static newInstance directly.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class LockVaultUseCase_Factory implements Factory<LockVaultUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * Private, so create is the only way to get a factory; providers are stored and only read in
   * get.
   */
  private LockVaultUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public LockVaultUseCase get() {
    // Each call re-reads the providers and constructs a new LockVaultUseCase, so instances are
    // never shared between get calls.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudRepositoryProvider.get());
  }

  public static LockVaultUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new LockVaultUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
  }

  public static LockVaultUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudRepository cloudRepository) {
    return new LockVaultUseCase(threadExecutor, postExecutionThread, cloudRepository);
  }
}
