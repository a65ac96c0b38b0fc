/*
 * Supplies a VaultRepository by passing a VaultRepositoryImpl from the stored Provider to
 * RepositoryModule.provideVaultRepository. create builds the factory. get resolves the
 * implementation and routes it through the static provideVaultRepository, where the result is
 * checked for null.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.domain.repository.VaultRepository;

public final class RepositoryModule_ProvideVaultRepositoryFactory implements Factory<VaultRepository> {
  private final RepositoryModule module;

  private final Provider<VaultRepositoryImpl> vaultRepositoryProvider;

  private RepositoryModule_ProvideVaultRepositoryFactory(
      RepositoryModule module,
      Provider<VaultRepositoryImpl> vaultRepositoryProvider) {
    this.module = module;
    this.vaultRepositoryProvider = vaultRepositoryProvider;
  }

  @Override
  public VaultRepository get() {
    return provideVaultRepository(module, vaultRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideVaultRepositoryFactory create(RepositoryModule module,
      Provider<VaultRepositoryImpl> vaultRepositoryProvider) {
    return new RepositoryModule_ProvideVaultRepositoryFactory(module, vaultRepositoryProvider);
  }

  public static VaultRepository provideVaultRepository(RepositoryModule instance,
      Object vaultRepository) {
    // Because the parameter is Object, the cast to VaultRepositoryImpl does the type check. An
    // object of another class throws ClassCastException before the module runs, while null passes
    // the cast.
    return Preconditions.checkNotNullFromProvides(instance.provideVaultRepository((VaultRepositoryImpl) vaultRepository));
  }
}
