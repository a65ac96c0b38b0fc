/*
 * Supplies BoxRepositoryImpl to Dagger by pulling a Context, a CloudRepository and a BoxTokenStore
 * from stored providers. create keeps the providers. get resolves all three eagerly and hands them
 * to newInstance, which calls the constructor.
 */
package org.ixrato.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.cloud.box.BoxTokenStore;
import org.ixrato.domain.repository.CloudRepository;

public final class BoxRepositoryImpl_Factory implements Factory<BoxRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  private final Provider<BoxTokenStore> tokenStoreProvider;

  private BoxRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<BoxTokenStore> tokenStoreProvider) {
    this.contextProvider = contextProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public BoxRepositoryImpl get() {
    // Nothing is deferred here. All three providers are asked, in argument order, on every get,
    // and each call yields a new BoxRepositoryImpl.
    return newInstance(contextProvider.get(), cloudRepositoryProvider.get(), tokenStoreProvider.get());
  }

  public static BoxRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<CloudRepository> cloudRepositoryProvider,
      Provider<BoxTokenStore> tokenStoreProvider) {
    return new BoxRepositoryImpl_Factory(contextProvider, cloudRepositoryProvider, tokenStoreProvider);
  }

  public static BoxRepositoryImpl newInstance(Context context, CloudRepository cloudRepository,
      BoxTokenStore tokenStore) {
    return new BoxRepositoryImpl(context, cloudRepository, tokenStore);
  }
}
