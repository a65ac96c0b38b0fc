/*
 * Builds ConnectToWebDavUseCase objects for dependency injection from three providers, one for
 * each constructor argument. create wraps the providers in a factory. Every get call reads each
 * provider once and passes the results through newInstance, so each call returns a new use case.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;

public final class ConnectToWebDavUseCase_Factory implements Factory<ConnectToWebDavUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private ConnectToWebDavUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
  }

  /**
   * The values are read in constructor order: thread executor, post-execution thread, then
   * repository. Whether they are new or shared objects depends on the providers.
   */
  @Override
  public ConnectToWebDavUseCase get() {
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get());
  }

  /**
   * This is the only way to build the factory, because the constructor is private. It stores the
   * providers without calling them.
   */
  public static ConnectToWebDavUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    return new ConnectToWebDavUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider);
  }

  /** Proxies {@link ConnectToWebDavUseCase#ConnectToWebDavUseCase(ThreadExecutor, org.ixrato.domain.executor.PostExecutionThread, CloudContentRepository)}. */
  public static ConnectToWebDavUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
    return new ConnectToWebDavUseCase(threadExecutor, postExecutionThread, cloudContentRepository);
  }
}
