/*
 * Supplies BoxCloudContentRepositoryFactory instances from a Context provider and a BoxTokenStore
 * provider, both of which are resolved only in get().
 */
package org.ixrato.data.cloud.box;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a new BoxCloudContentRepositoryFactory on every get(); the component memoizes it.
 */
public final class BoxCloudContentRepositoryFactory_Factory implements Factory<BoxCloudContentRepositoryFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<BoxTokenStore> tokenStoreProvider;

  private BoxCloudContentRepositoryFactory_Factory(Provider<Context> contextProvider,
      Provider<BoxTokenStore> tokenStoreProvider) {
    this.contextProvider = contextProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public BoxCloudContentRepositoryFactory get() {
    // Each call resolves both providers. Box connections are shared between factories only when
    // the token store provider yields one store.
    return newInstance(contextProvider.get(), tokenStoreProvider.get());
  }

  /**
   * Only keeps the providers; neither of them is called here.
   */
  public static BoxCloudContentRepositoryFactory_Factory create(Provider<Context> contextProvider,
      Provider<BoxTokenStore> tokenStoreProvider) {
    return new BoxCloudContentRepositoryFactory_Factory(contextProvider, tokenStoreProvider);
  }

  public static BoxCloudContentRepositoryFactory newInstance(Context context,
      BoxTokenStore tokenStore) {
    return new BoxCloudContentRepositoryFactory(context, tokenStore);
  }
}
