package org.ixrato.data.cloud.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.util.file.MimeTypes;

/**
 * Creates a new LocalStorageContentRepositoryFactory on every get(); the component memoizes it.
 */
public final class LocalStorageContentRepositoryFactory_Factory implements Factory<LocalStorageContentRepositoryFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<MimeTypes> mimeTypesProvider;

  private LocalStorageContentRepositoryFactory_Factory(Provider<Context> contextProvider,
      Provider<MimeTypes> mimeTypesProvider) {
    this.contextProvider = contextProvider;
    this.mimeTypesProvider = mimeTypesProvider;
  }

  @Override
  public LocalStorageContentRepositoryFactory get() {
    return newInstance(contextProvider.get(), mimeTypesProvider.get());
  }

  public static LocalStorageContentRepositoryFactory_Factory create(
      Provider<Context> contextProvider, Provider<MimeTypes> mimeTypesProvider) {
    return new LocalStorageContentRepositoryFactory_Factory(contextProvider, mimeTypesProvider);
  }

  public static LocalStorageContentRepositoryFactory newInstance(Context context,
      MimeTypes mimeTypes) {
    return new LocalStorageContentRepositoryFactory(context, mimeTypes);
  }
}
