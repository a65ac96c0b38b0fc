/*
 * Supplies GetRootFolderUseCase instances through Dagger's Factory interface. create keeps
 * providers for the thread executor, the post-execution thread and the cloud content repository;
 * get resolves them and calls newInstance, which invokes the @Inject constructor.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;

public final class GetRootFolderUseCase_Factory implements Factory<GetRootFolderUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private GetRootFolderUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
  }

  @Override
  public GetRootFolderUseCase get() {
    // All three providers are resolved on each call, producing a distinct use case every time, so
    // separate injections do not share in-flight runs.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get());
  }

  public static GetRootFolderUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    // The private constructor makes this the entry point; it keeps the providers without invoking
    // them.
    return new GetRootFolderUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        cloudContentRepositoryProvider);
  }

  public static GetRootFolderUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudContentRepository cloudContentRepository) {
    // Builds the use case directly when the dependencies are already at hand.
    return new GetRootFolderUseCase(threadExecutor, postExecutionThread, cloudContentRepository);
  }
}
