/*
 * Supplies a BoxRepository by passing a BoxRepositoryImpl from the stored Provider to
 * RepositoryModule.provideBoxRepository. Instances come only from create, because the constructor
 * is private. get does the work on each call and adds no caching of its own.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.repository.BoxRepository;

public final class RepositoryModule_ProvideBoxRepositoryFactory implements Factory<BoxRepository> {
  private final RepositoryModule module;

  private final Provider<BoxRepositoryImpl> boxRepositoryProvider;

  private RepositoryModule_ProvideBoxRepositoryFactory(
      RepositoryModule module,
      Provider<BoxRepositoryImpl> boxRepositoryProvider) {
    this.module = module;
    this.boxRepositoryProvider = boxRepositoryProvider;
  }

  @Override
  public BoxRepository get() {
    // The provider is asked again on every call, so whether the same BoxRepositoryImpl is reused
    // depends on the provider passed to create.
    return provideBoxRepository(module, boxRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideBoxRepositoryFactory create(RepositoryModule module,
      Provider<BoxRepositoryImpl> boxRepositoryProvider) {
    return new RepositoryModule_ProvideBoxRepositoryFactory(module, boxRepositoryProvider);
  }

  public static BoxRepository provideBoxRepository(RepositoryModule instance,
      BoxRepositoryImpl boxRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideBoxRepository(boxRepository));
  }
}
