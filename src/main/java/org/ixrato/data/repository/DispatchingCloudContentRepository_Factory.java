/*
 * Creates DispatchingCloudContentRepository for Dagger from three providers: the collection of
 * CloudContentRepositoryFactories, a NetworkConnectionCheck and the
 * CryptoCloudContentRepositoryFactory. create stores them. get resolves all three and passes them
 * to newInstance, which builds the repository with them in that order. CloudRepositoryImpl_Factory
 * consumes the result, so this chain runs whenever a CloudRepositoryImpl is provided.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.cloud.CloudContentRepositoryFactories;
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory;
import org.ixrato.data.util.NetworkConnectionCheck;

public final class DispatchingCloudContentRepository_Factory implements Factory<DispatchingCloudContentRepository> {
  private final Provider<CloudContentRepositoryFactories> cloudContentRepositoryFactoriesProvider;

  private final Provider<NetworkConnectionCheck> networkConnectionCheckProvider;

  private final Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider;

  private DispatchingCloudContentRepository_Factory(
      Provider<CloudContentRepositoryFactories> cloudContentRepositoryFactoriesProvider,
      Provider<NetworkConnectionCheck> networkConnectionCheckProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider) {
    this.cloudContentRepositoryFactoriesProvider = cloudContentRepositoryFactoriesProvider;
    this.networkConnectionCheckProvider = networkConnectionCheckProvider;
    this.cryptoCloudContentRepositoryFactoryProvider = cryptoCloudContentRepositoryFactoryProvider;
  }

  @Override
  public DispatchingCloudContentRepository get() {
    // Each get asks all three providers, in argument order, and returns a new repository. Nothing
    // is wrapped in Lazy, so any cost of building the factory collection is paid here.
    return newInstance(cloudContentRepositoryFactoriesProvider.get(), networkConnectionCheckProvider.get(), cryptoCloudContentRepositoryFactoryProvider.get());
  }

  public static DispatchingCloudContentRepository_Factory create(
      Provider<CloudContentRepositoryFactories> cloudContentRepositoryFactoriesProvider,
      Provider<NetworkConnectionCheck> networkConnectionCheckProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider) {
    return new DispatchingCloudContentRepository_Factory(cloudContentRepositoryFactoriesProvider, networkConnectionCheckProvider, cryptoCloudContentRepositoryFactoryProvider);
  }

  /**
   * The parameter names differ from the field names (networkCheck, cryptoCloudRepositoryFactory),
   * but their positions line up with the providers used in get, and that order is what binds them.
   */
  public static DispatchingCloudContentRepository newInstance(
      CloudContentRepositoryFactories cloudContentRepositoryFactories,
      NetworkConnectionCheck networkCheck,
      CryptoCloudContentRepositoryFactory cryptoCloudRepositoryFactory) {
    return new DispatchingCloudContentRepository(cloudContentRepositoryFactories, networkCheck, cryptoCloudRepositoryFactory);
  }
}
