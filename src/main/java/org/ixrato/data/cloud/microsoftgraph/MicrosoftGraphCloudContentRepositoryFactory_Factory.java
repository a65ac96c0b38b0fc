/*
 * Supplies MicrosoftGraphCloudContentRepositoryFactory instances to the dependency injection
 * graph, drawing the Context from its provider at each get().
 */
package org.ixrato.data.cloud.microsoftgraph;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a new MicrosoftGraphCloudContentRepositoryFactory on every get(); the component memoizes it.
 */
public final class MicrosoftGraphCloudContentRepositoryFactory_Factory implements Factory<MicrosoftGraphCloudContentRepositoryFactory> {
  /**
   * Asked for the context at each get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create().
   */
  private MicrosoftGraphCloudContentRepositoryFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MicrosoftGraphCloudContentRepositoryFactory get() {
    return newInstance(contextProvider.get());
  }

  public static MicrosoftGraphCloudContentRepositoryFactory_Factory create(
      Provider<Context> contextProvider) {
    return new MicrosoftGraphCloudContentRepositoryFactory_Factory(contextProvider);
  }

  /**
   * Builds the factory directly from a context, without a provider.
   */
  public static MicrosoftGraphCloudContentRepositoryFactory newInstance(Context context) {
    return new MicrosoftGraphCloudContentRepositoryFactory(context);
  }
}
