/*
 * Supplies a DocumentMetadataDao to Dagger. create() binds a module and a database provider, and
 * get() resolves the database on each call. The result is routed through the static
 * provideDocumentMetadataDao, which can also be called directly with a database already in hand.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.DocumentMetadataDao;

public final class DatabaseModule_ProvideDocumentMetadataDaoFactory implements Factory<DocumentMetadataDao> {
  private final DatabaseModule module;

  private final Provider<IxratoDatabase> databaseProvider;

  private DatabaseModule_ProvideDocumentMetadataDaoFactory(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DocumentMetadataDao get() {
    return provideDocumentMetadataDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideDocumentMetadataDaoFactory create(DatabaseModule module,
      Provider<IxratoDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDocumentMetadataDaoFactory(module, databaseProvider);
  }

  public static DocumentMetadataDao provideDocumentMetadataDao(DatabaseModule instance,
      IxratoDatabase database) {
    // A null return from the module becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentMetadataDao(database));
  }
}
