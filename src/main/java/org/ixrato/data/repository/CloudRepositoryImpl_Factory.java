/*
 * Constructs CloudRepositoryImpl for Dagger from four providers: the entity mapper, the crypto
 * cloud factory, the cloud DAO and the dispatching content repository. create stores the
 * providers. get resolves each one and passes the results to newInstance, which forwards them to
 * the constructor in that same order. Because the dispatching repository is requested as a ready
 * object rather than a Lazy, its own factory runs in full whenever a CloudRepositoryImpl is built
 * here.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.cloud.crypto.CryptoCloudFactory;
import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.mappers.CloudEntityMapper;

public final class CloudRepositoryImpl_Factory implements Factory<CloudRepositoryImpl> {
  private final Provider<CloudEntityMapper> mapperProvider;

  private final Provider<CryptoCloudFactory> cryptoCloudFactoryProvider;

  private final Provider<CloudDao> cloudDaoProvider;

  private final Provider<DispatchingCloudContentRepository> dispatchingCloudContentRepositoryProvider;

  private CloudRepositoryImpl_Factory(Provider<CloudEntityMapper> mapperProvider,
      Provider<CryptoCloudFactory> cryptoCloudFactoryProvider, Provider<CloudDao> cloudDaoProvider,
      Provider<DispatchingCloudContentRepository> dispatchingCloudContentRepositoryProvider) {
    this.mapperProvider = mapperProvider;
    this.cryptoCloudFactoryProvider = cryptoCloudFactoryProvider;
    this.cloudDaoProvider = cloudDaoProvider;
    this.dispatchingCloudContentRepositoryProvider = dispatchingCloudContentRepositoryProvider;
  }

  @Override
  public CloudRepositoryImpl get() {
    // All four providers are called eagerly, left to right, on every get. A failure in any one of
    // them stops construction before CloudRepositoryImpl exists.
    return newInstance(mapperProvider.get(), cryptoCloudFactoryProvider.get(), cloudDaoProvider.get(), dispatchingCloudContentRepositoryProvider.get());
  }

  public static CloudRepositoryImpl_Factory create(Provider<CloudEntityMapper> mapperProvider,
      Provider<CryptoCloudFactory> cryptoCloudFactoryProvider, Provider<CloudDao> cloudDaoProvider,
      Provider<DispatchingCloudContentRepository> dispatchingCloudContentRepositoryProvider) {
    return new CloudRepositoryImpl_Factory(mapperProvider, cryptoCloudFactoryProvider, cloudDaoProvider, dispatchingCloudContentRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the repository without going
   * through providers.
   */
  public static CloudRepositoryImpl newInstance(CloudEntityMapper mapper,
      CryptoCloudFactory cryptoCloudFactory, CloudDao cloudDao,
      DispatchingCloudContentRepository dispatchingCloudContentRepository) {
    return new CloudRepositoryImpl(mapper, cryptoCloudFactory, cloudDao, dispatchingCloudContentRepository);
  }
}
