/*
 * Supplies DropboxCloudContentRepositoryFactory to dagger: create keeps a Context provider, and
 * each get takes a Context from it and passes it to the static newInstance, which calls the
 * constructor.
 */
package org.ixrato.data.cloud.dropbox;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a new DropboxCloudContentRepositoryFactory on every get(); the component memoizes it.
 */
public final class DropboxCloudContentRepositoryFactory_Factory implements Factory<DropboxCloudContentRepositoryFactory> {
  private final Provider<Context> contextProvider;

  private DropboxCloudContentRepositoryFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DropboxCloudContentRepositoryFactory get() {
    return newInstance(contextProvider.get());
  }

  public static DropboxCloudContentRepositoryFactory_Factory create(
      Provider<Context> contextProvider) {
    return new DropboxCloudContentRepositoryFactory_Factory(contextProvider);
  }

  /**
   * Static so the object can be built from a Context directly, without a provider or a factory
   * instance.
   */
  public static DropboxCloudContentRepositoryFactory newInstance(Context context) {
    return new DropboxCloudContentRepositoryFactory(context);
  }
}
