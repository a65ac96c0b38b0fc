/*
 * Supplies GetCloudListUseCase instances through Dagger's Factory interface. create keeps
 * providers for the thread executor, the post-execution thread and the cloud content repository;
 * get resolves all three and hands them to newInstance, which calls the @Inject constructor.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;

public final class GetCloudListUseCase_Factory implements Factory<GetCloudListUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private GetCloudListUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
  }

  @Override
  public GetCloudListUseCase get() {
    // Each call resolves the providers anew and builds a separate use case, so two injections
    // never share one instance's registration or subscription state.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get());
  }

  public static GetCloudListUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    // Sole way to obtain a factory, since the constructor is private; no provider is invoked here.
    return new GetCloudListUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        cloudContentRepositoryProvider);
  }

  public static GetCloudListUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudContentRepository cloudContentRepository) {
    // Direct construction for callers that already hold the dependencies.
    return new GetCloudListUseCase(threadExecutor, postExecutionThread, cloudContentRepository);
  }
}
