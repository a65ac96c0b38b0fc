/*
 * Dagger factory for GetVaultDocumentCacheSizeUseCase. It keeps the three providers passed to
 * create and, on each get, draws a value from each and passes them to newInstance, which calls the
 * injectable constructor. No instance is cached, so each get produces a separate use case with its
 * own registration and subscriber fields.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class GetVaultDocumentCacheSizeUseCase_Factory implements Factory<GetVaultDocumentCacheSizeUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private GetVaultDocumentCacheSizeUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public GetVaultDocumentCacheSizeUseCase get() {
    // Providers are consulted on every call, so whether the dependencies are shared comes from
    // their bindings.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  /**
   * The private constructor makes this the only way to obtain the factory.
   */
  public static GetVaultDocumentCacheSizeUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new GetVaultDocumentCacheSizeUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Builds a use case directly from dependencies already at hand, bypassing the providers.
   */
  public static GetVaultDocumentCacheSizeUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
    return new GetVaultDocumentCacheSizeUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
