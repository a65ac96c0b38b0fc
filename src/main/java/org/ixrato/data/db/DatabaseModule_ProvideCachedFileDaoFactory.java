/*
 * Supplies a CachedFileDao to Dagger by asking the DatabaseModule for one built from the
 * IxratoDatabase. get() resolves the database through its provider and hands the module and the
 * database to the static provideCachedFileDao, which rejects a null result from the module.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.CachedFileDao;

public final class DatabaseModule_ProvideCachedFileDaoFactory implements Factory<CachedFileDao> {
  private final DatabaseModule module;

  private final Provider<IxratoDatabase> databaseProvider;

  private DatabaseModule_ProvideCachedFileDaoFactory(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call fetches the database again from databaseProvider and calls the module again, because
   * this factory keeps no instance of its own.
   */
  @Override
  public CachedFileDao get() {
    return provideCachedFileDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideCachedFileDaoFactory create(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCachedFileDaoFactory(module, databaseProvider);
  }

  public static CachedFileDao provideCachedFileDao(DatabaseModule instance,
      IxratoDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideCachedFileDao(database));
  }
}
