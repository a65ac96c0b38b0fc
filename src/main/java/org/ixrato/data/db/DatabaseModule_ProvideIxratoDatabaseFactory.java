/*
 * Supplies the IxratoDatabase to Dagger by passing a Context and the DatabaseUpgrades migration
 * set to the module's provideIxratoDatabase. get() resolves both providers, the context first and
 * the upgrades second. The static method casts the upgrades back to DatabaseUpgrades and
 * null-checks what the module returns.
 */
package org.ixrato.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideIxratoDatabaseFactory implements Factory<IxratoDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseUpgrades> databaseUpgradesProvider;

  private DatabaseModule_ProvideIxratoDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider, Provider<DatabaseUpgrades> databaseUpgradesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseUpgradesProvider = databaseUpgradesProvider;
  }

  /**
   * No database is kept here, so every call resolves both providers and calls the module again.
   */
  @Override
  public IxratoDatabase get() {
    return provideIxratoDatabase(module, contextProvider.get(), databaseUpgradesProvider.get());
  }

  public static DatabaseModule_ProvideIxratoDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider, Provider<DatabaseUpgrades> databaseUpgradesProvider) {
    return new DatabaseModule_ProvideIxratoDatabaseFactory(module, contextProvider, databaseUpgradesProvider);
  }

  // DatabaseUpgrades is package-private, so the public signature takes Object
  public static IxratoDatabase provideIxratoDatabase(DatabaseModule instance,
      Context context, Object databaseUpgrades) {
    // Passing anything other than a DatabaseUpgrades as the third argument fails at this cast with
    // a ClassCastException, before the module is reached.
    return Preconditions.checkNotNullFromProvides(instance.provideIxratoDatabase(context, (DatabaseUpgrades) databaseUpgrades));
  }
}
