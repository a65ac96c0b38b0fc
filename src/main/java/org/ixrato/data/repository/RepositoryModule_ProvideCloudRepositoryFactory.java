/*
 * Supplies a CloudRepository by handing a CloudRepositoryImpl from the stored Provider to
 * RepositoryModule.provideCloudRepository. create is the only way to build the factory. get
 * fetches from the provider and routes the value through the static provideCloudRepository, which
 * enforces a non-null result.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.repository.CloudRepository;

public final class RepositoryModule_ProvideCloudRepositoryFactory implements Factory<CloudRepository> {
  private final RepositoryModule module;

  private final Provider<CloudRepositoryImpl> cloudRepositoryProvider;

  private RepositoryModule_ProvideCloudRepositoryFactory(
      RepositoryModule module,
      Provider<CloudRepositoryImpl> cloudRepositoryProvider) {
    this.module = module;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  @Override
  public CloudRepository get() {
    return provideCloudRepository(module, cloudRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideCloudRepositoryFactory create(RepositoryModule module,
      Provider<CloudRepositoryImpl> cloudRepositoryProvider) {
    return new RepositoryModule_ProvideCloudRepositoryFactory(module, cloudRepositoryProvider);
  }

  public static CloudRepository provideCloudRepository(RepositoryModule instance,
      Object cloudRepository) {
    // The parameter is typed Object, so the cast to CloudRepositoryImpl is what enforces the type.
    // Any other kind of object passed here throws ClassCastException before the module is called,
    // while null passes the cast.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudRepository((CloudRepositoryImpl) cloudRepository));
  }
}
