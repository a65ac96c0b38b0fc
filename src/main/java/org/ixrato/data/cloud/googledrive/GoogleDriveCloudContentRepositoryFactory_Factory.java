package org.ixrato.data.cloud.googledrive;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a new GoogleDriveCloudContentRepositoryFactory on every get(); the component memoizes it.
 */
public final class GoogleDriveCloudContentRepositoryFactory_Factory implements Factory<GoogleDriveCloudContentRepositoryFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<GoogleDriveIdCache> idCacheProvider;

  private GoogleDriveCloudContentRepositoryFactory_Factory(Provider<Context> contextProvider,
      Provider<GoogleDriveIdCache> idCacheProvider) {
    this.contextProvider = contextProvider;
    this.idCacheProvider = idCacheProvider;
  }

  @Override
  public GoogleDriveCloudContentRepositoryFactory get() {
    return newInstance(contextProvider.get(), idCacheProvider.get());
  }

  public static GoogleDriveCloudContentRepositoryFactory_Factory create(
      Provider<Context> contextProvider, Provider<GoogleDriveIdCache> idCacheProvider) {
    return new GoogleDriveCloudContentRepositoryFactory_Factory(contextProvider, idCacheProvider);
  }

  public static GoogleDriveCloudContentRepositoryFactory newInstance(Context context,
      GoogleDriveIdCache idCache) {
    return new GoogleDriveCloudContentRepositoryFactory(context, idCache);
  }
}
