/*
 * Supplies PCloudContentRepositoryFactory instances to the dependency injection graph, drawing the
 * Context from its provider at each get().
 */
package org.ixrato.data.cloud.pcloud;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a new PCloudContentRepositoryFactory on every get(); the component memoizes it.
 */
public final class PCloudContentRepositoryFactory_Factory implements Factory<PCloudContentRepositoryFactory> {
  private final Provider<Context> contextProvider;

  private PCloudContentRepositoryFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PCloudContentRepositoryFactory get() {
    // The context is fetched at each call, not when this factory is created.
    return newInstance(contextProvider.get());
  }

  public static PCloudContentRepositoryFactory_Factory create(Provider<Context> contextProvider) {
    return new PCloudContentRepositoryFactory_Factory(contextProvider);
  }

  /**
   * Builds the factory directly from a context, without a provider.
   */
  public static PCloudContentRepositoryFactory newInstance(Context context) {
    return new PCloudContentRepositoryFactory(context);
  }
}
