/*
 * Supplies a CloudDao to Dagger. get() fetches the IxratoDatabase from its provider and passes it,
 * with the module, to provideCloudDao, which calls the module's method.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.CloudDao;

public final class DatabaseModule_ProvideCloudDaoFactory implements Factory<CloudDao> {
  private final DatabaseModule module;

  private final Provider<IxratoDatabase> databaseProvider;

  private DatabaseModule_ProvideCloudDaoFactory(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CloudDao get() {
    return provideCloudDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideCloudDaoFactory create(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCloudDaoFactory(module, databaseProvider);
  }

  public static CloudDao provideCloudDao(DatabaseModule instance, IxratoDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so code
    // that asks for a CloudDao never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudDao(database));
  }
}
