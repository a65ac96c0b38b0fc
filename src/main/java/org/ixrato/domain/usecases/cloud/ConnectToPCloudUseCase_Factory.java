/*
 * Builds ConnectToPCloudUseCase objects for dependency injection from three providers, one for
 * each constructor argument. create wraps the providers in a factory. Each get call asks every
 * provider for a value and passes the values through newInstance, so each call yields a new use
 * case.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;

public final class ConnectToPCloudUseCase_Factory implements Factory<ConnectToPCloudUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private ConnectToPCloudUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
  }

  /**
   * The providers are read in constructor order: thread executor, post-execution thread, then
   * repository. Whether each returns a fresh or a shared object is up to that provider.
   */
  @Override
  public ConnectToPCloudUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get());
  }

  /**
   * This is the static way in, since the constructor is private. It only stores the providers and
   * calls none of them, so nothing is resolved until get.
   */
  public static ConnectToPCloudUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    return new ConnectToPCloudUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider);
  }

  /** Proxies {@link ConnectToPCloudUseCase#ConnectToPCloudUseCase(ThreadExecutor, org.ixrato.domain.executor.PostExecutionThread, CloudContentRepository)}. */
  public static ConnectToPCloudUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
    return new ConnectToPCloudUseCase(threadExecutor, postExecutionThread, cloudContentRepository);
  }
}
