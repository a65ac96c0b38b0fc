/*
 * Builds ListCBCEncryptedPasswordVaultsUseCase objects from providers of a thread executor, a
 * post-execution thread and a vault repository. The create method wraps the three providers in a
 * factory. Each get call reads all three providers and passes their values to newInstance, which
 * invokes the use case constructor. newInstance is static, so code that already holds the
 * dependencies can build a use case without a factory.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.VaultRepository;

public final class ListCBCEncryptedPasswordVaultsUseCase_Factory implements Factory<ListCBCEncryptedPasswordVaultsUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  /**
   * Private, so factories come only from create; the providers are held unread until get is
   * called.
   */
  private ListCBCEncryptedPasswordVaultsUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public ListCBCEncryptedPasswordVaultsUseCase get() {
    // Reads every provider again on each call and always constructs a new use case, so two get
    // calls never return the same object.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        vaultRepositoryProvider.get());
  }

  public static ListCBCEncryptedPasswordVaultsUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    return new ListCBCEncryptedPasswordVaultsUseCase_Factory(
        threadExecutorProvider, postExecutionThreadProvider, vaultRepositoryProvider);
  }

  public static ListCBCEncryptedPasswordVaultsUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      VaultRepository vaultRepository) {
    return new ListCBCEncryptedPasswordVaultsUseCase(threadExecutor, postExecutionThread, vaultRepository);
  }
}
