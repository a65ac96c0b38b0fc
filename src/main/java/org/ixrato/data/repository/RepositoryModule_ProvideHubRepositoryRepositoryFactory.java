/*
 * Supplies a HubRepository by passing a HubRepositoryImpl from the stored Provider to
 * RepositoryModule.provideHubRepositoryRepository. The factory is built through create and holds
 * no other state. Each get call resolves the implementation, calls the module method and fails
 * with NullPointerException if that method returns null.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.repository.HubRepository;

public final class RepositoryModule_ProvideHubRepositoryRepositoryFactory implements Factory<HubRepository> {
  private final RepositoryModule module;

  private final Provider<HubRepositoryImpl> hubRepositoryProvider;

  private RepositoryModule_ProvideHubRepositoryRepositoryFactory(
      RepositoryModule module,
      Provider<HubRepositoryImpl> hubRepositoryProvider) {
    this.module = module;
    this.hubRepositoryProvider = hubRepositoryProvider;
  }

  @Override
  public HubRepository get() {
    return provideHubRepositoryRepository(module, hubRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideHubRepositoryRepositoryFactory create(
      RepositoryModule module, Provider<HubRepositoryImpl> hubRepositoryProvider) {
    return new RepositoryModule_ProvideHubRepositoryRepositoryFactory(module, hubRepositoryProvider);
  }

  /**
   * Static entry point that makes the same module call and null check as get, but takes the
   * implementation directly instead of a Provider.
   */
  public static HubRepository provideHubRepositoryRepository(RepositoryModule instance,
      HubRepositoryImpl hubRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideHubRepositoryRepository(hubRepository));
  }
}
