/*
 * Supplies a SharepointRepository by handing a SharepointRepositoryImpl to
 * RepositoryModule.provideSharepointRepository. create captures the module and a
 * SharepointRepositoryImpl provider. Each get call resolves one implementation from that provider
 * and returns the module's result after a null check.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.repository.SharepointRepository;

public final class RepositoryModule_ProvideSharepointRepositoryFactory implements Factory<SharepointRepository> {
  private final RepositoryModule module;

  private final Provider<SharepointRepositoryImpl> sharepointRepositoryProvider;

  private RepositoryModule_ProvideSharepointRepositoryFactory(
      RepositoryModule module,
      Provider<SharepointRepositoryImpl> sharepointRepositoryProvider) {
    this.module = module;
    this.sharepointRepositoryProvider = sharepointRepositoryProvider;
  }

  @Override
  public SharepointRepository get() {
    // The provider is consulted on every get rather than in the constructor, so no implementation
    // is resolved until the first request.
    return provideSharepointRepository(module, sharepointRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideSharepointRepositoryFactory create(
      RepositoryModule module,
      Provider<SharepointRepositoryImpl> sharepointRepositoryProvider) {
    return new RepositoryModule_ProvideSharepointRepositoryFactory(module, sharepointRepositoryProvider);
  }

  public static SharepointRepository provideSharepointRepository(RepositoryModule instance,
      SharepointRepositoryImpl sharepointRepository) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideSharepointRepository(sharepointRepository));
  }
}
