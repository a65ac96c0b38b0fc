/*
 * Supplies a CloudContentRepository by passing a DispatchingCloudContentRepository to
 * RepositoryModule.provideCloudContentRepository. create stores the module and the provider. get
 * pulls a DispatchingCloudContentRepository from the provider and hands it to the static
 * provideCloudContentRepository, which calls the module and rejects a null result.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.repository.CloudContentRepository;

public final class RepositoryModule_ProvideCloudContentRepositoryFactory implements Factory<CloudContentRepository> {
  private final RepositoryModule module;

  /**
   * Source of the concrete repository; the same DispatchingCloudContentRepository type is also fed
   * into VaultRepositoryImpl_Factory.
   */
  private final Provider<DispatchingCloudContentRepository> cloudContentRepositoryProvider;

  private RepositoryModule_ProvideCloudContentRepositoryFactory(
      RepositoryModule module,
      Provider<DispatchingCloudContentRepository> cloudContentRepositoryProvider) {
    this.module = module;
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
  }

  @Override
  public CloudContentRepository get() {
    return provideCloudContentRepository(module, cloudContentRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideCloudContentRepositoryFactory create(
      RepositoryModule module,
      Provider<DispatchingCloudContentRepository> cloudContentRepositoryProvider) {
    return new RepositoryModule_ProvideCloudContentRepositoryFactory(module, cloudContentRepositoryProvider);
  }

  public static CloudContentRepository provideCloudContentRepository(RepositoryModule instance,
      DispatchingCloudContentRepository cloudContentRepository) {
    // Usable without a factory instance: given a module and a repository, it returns the module's
    // result or throws NullPointerException if that result is null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudContentRepository(cloudContentRepository));
  }
}
