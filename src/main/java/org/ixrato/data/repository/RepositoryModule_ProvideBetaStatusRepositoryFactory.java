/*
 * Supplies an UpdateCheckRepository by passing an UpdateCheckRepositoryImpl to
 * RepositoryModule.provideBetaStatusRepository. The static create method builds the factory from
 * the module and a Provider of UpdateCheckRepositoryImpl. Each get call asks that provider for an
 * implementation, passes it to the module method and checks the result for null.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.repository.UpdateCheckRepository;

public final class RepositoryModule_ProvideBetaStatusRepositoryFactory implements Factory<UpdateCheckRepository> {
  private final RepositoryModule module;

  private final Provider<UpdateCheckRepositoryImpl> updateCheckRepositoryProvider;

  private RepositoryModule_ProvideBetaStatusRepositoryFactory(
      RepositoryModule module,
      Provider<UpdateCheckRepositoryImpl> updateCheckRepositoryProvider) {
    this.module = module;
    this.updateCheckRepositoryProvider = updateCheckRepositoryProvider;
  }

  @Override
  public UpdateCheckRepository get() {
    return provideBetaStatusRepository(module, updateCheckRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideBetaStatusRepositoryFactory create(
      RepositoryModule module,
      Provider<UpdateCheckRepositoryImpl> updateCheckRepositoryProvider) {
    return new RepositoryModule_ProvideBetaStatusRepositoryFactory(
        module,
        updateCheckRepositoryProvider);
  }

  public static UpdateCheckRepository provideBetaStatusRepository(RepositoryModule instance,
      UpdateCheckRepositoryImpl updateCheckRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideBetaStatusRepository(updateCheckRepository));
  }
}
