/*
 * Supplies OpenVaultFilesUseCase instances for Dagger from three providers, one for each
 * constructor argument. get asks every provider for a value on each call and hands the values, in
 * constructor order, to newInstance, so each get yields a new use case with its own subscription
 * state. create is the only way to build the factory, because its constructor is private.
 */
package org.ixrato.domain.usecases.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class OpenVaultFilesUseCase_Factory implements Factory<OpenVaultFilesUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider;

  private OpenVaultFilesUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public OpenVaultFilesUseCase get() {
    // The order must match the constructor: thread executor, post-execution thread, then vault
    // document repository.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), vaultDocumentRepositoryProvider.get());
  }

  public static OpenVaultFilesUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultDocumentRepository> vaultDocumentRepositoryProvider) {
    return new OpenVaultFilesUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, vaultDocumentRepositoryProvider);
  }

  /**
   * Constructs a use case directly from ready values; get uses it, and callers that already hold
   * the dependencies can call it too.
   */
  public static OpenVaultFilesUseCase newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, VaultDocumentRepository vaultDocumentRepository) {
    return new OpenVaultFilesUseCase(threadExecutor, postExecutionThread, vaultDocumentRepository);
  }
}
