/*
 * Supplies a VaultDocumentRepository by passing a VaultDocumentRepositoryImpl from the
 * org.ixrato.data.documents package to RepositoryModule.provideVaultDocumentRepository. create
 * records the module and the provider. get resolves an implementation and delegates to the static
 * provideVaultDocumentRepository, which calls the module and rejects a null return.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.documents.VaultDocumentRepositoryImpl;
import org.ixrato.domain.repository.VaultDocumentRepository;

public final class RepositoryModule_ProvideVaultDocumentRepositoryFactory implements Factory<VaultDocumentRepository> {
  private final RepositoryModule module;

  /**
   * Resolved on each get call rather than at construction, so building the factory does not yet
   * create a VaultDocumentRepositoryImpl.
   */
  private final Provider<VaultDocumentRepositoryImpl> vaultDocumentRepositoryProvider;

  private RepositoryModule_ProvideVaultDocumentRepositoryFactory(
      RepositoryModule module,
      Provider<VaultDocumentRepositoryImpl> vaultDocumentRepositoryProvider) {
    this.module = module;
    this.vaultDocumentRepositoryProvider = vaultDocumentRepositoryProvider;
  }

  @Override
  public VaultDocumentRepository get() {
    return provideVaultDocumentRepository(module, vaultDocumentRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideVaultDocumentRepositoryFactory create(
      RepositoryModule module,
      Provider<VaultDocumentRepositoryImpl> vaultDocumentRepositoryProvider) {
    return new RepositoryModule_ProvideVaultDocumentRepositoryFactory(module, vaultDocumentRepositoryProvider);
  }

  public static VaultDocumentRepository provideVaultDocumentRepository(RepositoryModule instance,
      VaultDocumentRepositoryImpl vaultDocumentRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVaultDocumentRepository(vaultDocumentRepository));
  }
}
