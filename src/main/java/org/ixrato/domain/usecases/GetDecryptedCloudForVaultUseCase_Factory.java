/*
 * Builds GetDecryptedCloudForVaultUseCase instances for Dagger from three providers. create stores
 * the providers. get reads a value from each provider on every call and passes them to
 * newInstance, which calls the injected constructor directly.
 */
package org.ixrato.domain.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudRepository;

public final class GetDecryptedCloudForVaultUseCase_Factory implements Factory<GetDecryptedCloudForVaultUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private GetDecryptedCloudForVaultUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public GetDecryptedCloudForVaultUseCase get() {
    // Each call returns a new use case, because newInstance always constructs one; the providers
    // are read in constructor argument order.
    return newInstance(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudRepositoryProvider.get());
  }

  public static GetDecryptedCloudForVaultUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new GetDecryptedCloudForVaultUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, cloudRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the use case without providers.
   */
  public static GetDecryptedCloudForVaultUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudRepository cloudRepository) {
    return new GetDecryptedCloudForVaultUseCase(
        threadExecutor, postExecutionThread, cloudRepository);
  }
}
