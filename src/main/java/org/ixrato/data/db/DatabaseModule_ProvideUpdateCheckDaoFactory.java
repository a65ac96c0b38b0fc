/*
 * Supplies an UpdateCheckDao to Dagger from the module and the IxratoDatabase. The work is split
 * in two: get() resolves the database, and the static provideUpdateCheckDao calls the module and
 * rejects null.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.UpdateCheckDao;

public final class DatabaseModule_ProvideUpdateCheckDaoFactory implements Factory<UpdateCheckDao> {
  private final DatabaseModule module;

  private final Provider<IxratoDatabase> databaseProvider;

  private DatabaseModule_ProvideUpdateCheckDaoFactory(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UpdateCheckDao get() {
    return provideUpdateCheckDao(module, databaseProvider.get());
  }

  /**
   * Each create() call builds a new factory that holds only the given module and provider; neither
   * is called until get().
   */
  public static DatabaseModule_ProvideUpdateCheckDaoFactory create(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    return new DatabaseModule_ProvideUpdateCheckDaoFactory(module, databaseProvider);
  }

  public static UpdateCheckDao provideUpdateCheckDao(DatabaseModule instance,
      IxratoDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateCheckDao(database));
  }
}
