/*
 * Dagger factory that builds RenameVaultUseCase from five providers. create only stores the
 * providers. get asks each one for a value and hands them to newInstance, which calls the use case
 * constructor. Because get constructs a new object on every call, any sharing of instances depends
 * on how the component holds this factory, not on the factory itself.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;

public final class RenameVaultUseCase_Factory implements Factory<RenameVaultUseCase> {
  /**
   * Consulted on every get call, so each use case receives whatever this provider returns at that
   * moment.
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private RenameVaultUseCase_Factory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public RenameVaultUseCase get() {
    // Arguments follow the constructor's order: executor, post-execution thread, content
    // repository, cloud repository, vault repository; swapping two providers of different types
    // would not compile, so the types keep this aligned.
    return newInstance(
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        cloudContentRepositoryProvider.get(),
        cloudRepositoryProvider.get(),
        vaultRepositoryProvider.get());
  }

  /**
   * No provider is called here; dependencies are resolved only when get runs.
   */
  public static RenameVaultUseCase_Factory create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<VaultRepository> vaultRepositoryProvider) {
    return new RenameVaultUseCase_Factory(
        threadExecutorProvider,
        postExecutionThreadProvider,
        cloudContentRepositoryProvider,
        cloudRepositoryProvider,
        vaultRepositoryProvider);
  }

  /** Proxies {@link RenameVaultUseCase#RenameVaultUseCase}. */
  public static RenameVaultUseCase newInstance(
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      CloudContentRepository cloudContentRepository,
      CloudRepository cloudRepository,
      VaultRepository vaultRepository) {
    // Lets code that already holds the five dependencies build the use case without going through
    // providers.
    return new RenameVaultUseCase(
        threadExecutor,
        postExecutionThread,
        cloudContentRepository,
        cloudRepository,
        vaultRepository);
  }
}
