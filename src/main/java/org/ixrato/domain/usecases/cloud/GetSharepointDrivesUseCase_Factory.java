/*
 * Dagger factory that yields GetSharepointDrivesUseCase objects. create wraps three providers, and
 * get pulls one value from each and hands them to newInstance, which invokes the injectable
 * constructor. Nothing is cached, so each get returns a fresh use case with separate run state.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.SharepointRepository;

public final class GetSharepointDrivesUseCase_Factory implements Factory<GetSharepointDrivesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<SharepointRepository> sharepointRepositoryProvider;

  private GetSharepointDrivesUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SharepointRepository> sharepointRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.sharepointRepositoryProvider = sharepointRepositoryProvider;
  }

  @Override
  public GetSharepointDrivesUseCase get() {
    // Each call fetches new values from the providers, so whether the executor, scheduler or
    // repository is shared is decided by their bindings.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), sharepointRepositoryProvider.get());
  }

  /**
   * The only way to build the factory, since its constructor is private.
   */
  public static GetSharepointDrivesUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SharepointRepository> sharepointRepositoryProvider) {
    return new GetSharepointDrivesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, sharepointRepositoryProvider);
  }

  /**
   * Static shortcut that skips the providers when the dependencies are already at hand.
   */
  public static GetSharepointDrivesUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, SharepointRepository sharepointRepository) {
    return new GetSharepointDrivesUseCase(threadExecutor, postExecutionThread, sharepointRepository);
  }
}
