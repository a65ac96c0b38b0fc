/*
 * Supplies CreateVaultUseCase instances through Dagger's Factory interface. create stores five
 * providers: thread executor, post-execution thread, cloud content repository, vault repository
 * and cloud repository. Each get call reads all five once and passes the values to newInstance,
 * which calls the injected constructor. Every get therefore returns a new use case object. Whether
 * the repositories and executors are shared between use cases depends on the providers.
 */
package org.ixrato.domain.usecases.vault;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.executor.PostExecutionThread;
import org.ixrato.domain.executor.ThreadExecutor;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.repository.CloudRepository;
import org.ixrato.domain.repository.VaultRepository;

public final class CreateVaultUseCase_Factory implements Factory<CreateVaultUseCase> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<VaultRepository> vaultRepositoryProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  /**
   * Private so that instances are made only through create.
   */
  private CreateVaultUseCase_Factory(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CloudContentRepository> cloudContentRepositoryProvider, Provider<VaultRepository> vaultRepositoryProvider, Provider<CloudRepository> cloudRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public CreateVaultUseCase get() {
    // Values go to newInstance in constructor order: executor, post-execution thread, cloud
    // content repository, vault repository, cloud repository. Reordering them would need a
    // matching change to the constructor.
    return newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(), cloudContentRepositoryProvider.get(), vaultRepositoryProvider.get(), cloudRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; none is read until get is called.
   */
  public static CreateVaultUseCase_Factory create(Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<CloudContentRepository> cloudContentRepositoryProvider, Provider<VaultRepository> vaultRepositoryProvider, Provider<CloudRepository> cloudRepositoryProvider) {
    return new CreateVaultUseCase_Factory(threadExecutorProvider, postExecutionThreadProvider, cloudContentRepositoryProvider, vaultRepositoryProvider, cloudRepositoryProvider);
  }

  /**
   * Builds a use case directly from ready values, bypassing the providers entirely.
   */
  public static CreateVaultUseCase newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, CloudContentRepository cloudContentRepository, VaultRepository vaultRepository, CloudRepository cloudRepository) {
    return new CreateVaultUseCase(threadExecutor, postExecutionThread, cloudContentRepository, vaultRepository, cloudRepository);
  }
}
