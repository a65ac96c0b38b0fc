/*
 * Builds ReauthenticateBoxUseCase instances for Dagger from providers of a thread executor, a
 * post-execution thread and a box repository. create wraps the three providers without reading
 * them. Each get call then asks every provider for a current value and passes the three to
 * newInstance, which calls the use case constructor directly.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.BoxRepository;

public final class ReauthenticateBoxUseCase_Factory implements Factory<ReauthenticateBoxUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<BoxRepository> boxRepositoryProvider;

  private ReauthenticateBoxUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<BoxRepository> boxRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.boxRepositoryProvider = boxRepositoryProvider;
  }

  @Override
  public ReauthenticateBoxUseCase get() {
    // The providers are read on every call and nothing is cached here, so two use cases share an
    // executor or repository only if the providers return the same object.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        boxRepositoryProvider.get());
  }

  public static ReauthenticateBoxUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<BoxRepository> boxRepositoryProvider) {
    return new ReauthenticateBoxUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, boxRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can build the use case without
   * any providers.
   */
  public static ReauthenticateBoxUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      BoxRepository boxRepository) {
    return new ReauthenticateBoxUseCase(threadExecutor, postExecutionThread, boxRepository);
  }
}
