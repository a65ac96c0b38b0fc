package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.BoxRepository;

public final class AuthenticateBoxUseCase_Factory implements Factory<AuthenticateBoxUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<BoxRepository> boxRepositoryProvider;

  private AuthenticateBoxUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<BoxRepository> boxRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.boxRepositoryProvider = boxRepositoryProvider;
  }

  @Override
  public AuthenticateBoxUseCase get() {
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), boxRepositoryProvider.get());
  }

  public static AuthenticateBoxUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<BoxRepository> boxRepositoryProvider) {
    return new AuthenticateBoxUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, boxRepositoryProvider);
  }

  public static AuthenticateBoxUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, BoxRepository boxRepository) {
    return new AuthenticateBoxUseCase(threadExecutor, postExecutionThread, boxRepository);
  }
}
