/*
 * Supplies a VaultDao to Dagger. get() resolves the IxratoDatabase through its provider and asks
 * the DatabaseModule for the DAO via provideVaultDao.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.VaultDao;

public final class DatabaseModule_ProvideVaultDaoFactory implements Factory<VaultDao> {
  private final DatabaseModule module;

  private final Provider<IxratoDatabase> databaseProvider;

  private DatabaseModule_ProvideVaultDaoFactory(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VaultDao get() {
    return provideVaultDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideVaultDaoFactory create(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    return new DatabaseModule_ProvideVaultDaoFactory(module, databaseProvider);
  }

  public static VaultDao provideVaultDao(DatabaseModule instance, IxratoDatabase database) {
    // If the module returns null, a NullPointerException is thrown at this point, so a VaultDao
    // consumer never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideVaultDao(database));
  }
}
