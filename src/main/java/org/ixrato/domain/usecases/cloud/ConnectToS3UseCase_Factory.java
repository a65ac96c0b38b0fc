package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;

/**
 * Each get() yields a new ConnectToS3UseCase, with the three providers resolved at that call.
 */
public final class ConnectToS3UseCase_Factory implements Factory<ConnectToS3UseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  /**
   * Private, so instances come only from create().
   */
  private ConnectToS3UseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
  }

  @Override
  public ConnectToS3UseCase get() {
    // Argument order matches the constructor: executor, post-execution thread, repository.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get());
  }

  /**
   * Keeps the providers as given and does not call them yet.
   */
  public static ConnectToS3UseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider) {
    return new ConnectToS3UseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider);
  }

  /** Proxies {@link ConnectToS3UseCase#ConnectToS3UseCase(ThreadExecutor, org.ixrato.domain.executor.PostExecutionThread, CloudContentRepository)}. */
  public static ConnectToS3UseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository) {
    // get() delegates here, so direct and provider-based construction match.
    return new ConnectToS3UseCase(threadExecutor, postExecutionThread, cloudContentRepository);
  }
}
