/*
 * Supplies BoxTokenStore instances from a Context provider and a CloudDao provider, both resolved
 * only when get() runs.
 */
package org.ixrato.data.cloud.box;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.db.dao.CloudDao;

/**
 * Creates a new BoxTokenStore on every get(); the component memoizes it, so the Box cloud factory
 * and BoxRepositoryImpl share one.
 */
public final class BoxTokenStore_Factory implements Factory<BoxTokenStore> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudDao> cloudDaoProvider;

  private BoxTokenStore_Factory(Provider<Context> contextProvider,
      Provider<CloudDao> cloudDaoProvider) {
    this.contextProvider = contextProvider;
    this.cloudDaoProvider = cloudDaoProvider;
  }

  @Override
  public BoxTokenStore get() {
    // Each call builds a store with an empty connection map, so its connections are restored again
    // from the stored tokens.
    return newInstance(contextProvider.get(), cloudDaoProvider.get());
  }

  public static BoxTokenStore_Factory create(Provider<Context> contextProvider,
      Provider<CloudDao> cloudDaoProvider) {
    // Only keeps the providers.
    return new BoxTokenStore_Factory(contextProvider, cloudDaoProvider);
  }

  public static BoxTokenStore newInstance(Context context, CloudDao cloudDao) {
    return new BoxTokenStore(context, cloudDao);
  }
}
