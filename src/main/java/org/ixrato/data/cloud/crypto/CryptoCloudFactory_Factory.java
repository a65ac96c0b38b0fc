/*
 * Builds CryptoCloudFactory objects for Dagger from two providers. get() fetches the repository
 * directly, not lazily, and also fetches the CryptoCloudContentRepositoryFactory. The constructor
 * takes that factory's Cryptors, so the keys that unlock() stores are the same ones the decrypted
 * repositories read.
 */
package org.ixrato.data.cloud.crypto;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.repository.CloudContentRepository;

public final class CryptoCloudFactory_Factory implements Factory<CryptoCloudFactory> {
  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider;

  private CryptoCloudFactory_Factory(Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider) {
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
    this.cryptoCloudContentRepositoryFactoryProvider = cryptoCloudContentRepositoryFactoryProvider;
  }

  @Override
  public CryptoCloudFactory get() {
    // The repository provider is asked first, then the factory provider. Nothing is cached here,
    // so each get() builds a new CryptoCloudFactory from whatever the providers return.
    return newInstance(cloudContentRepositoryProvider.get(), cryptoCloudContentRepositoryFactoryProvider.get());
  }

  public static CryptoCloudFactory_Factory create(
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider) {
    return new CryptoCloudFactory_Factory(cloudContentRepositoryProvider, cryptoCloudContentRepositoryFactoryProvider);
  }

  public static CryptoCloudFactory newInstance(CloudContentRepository cloudContentRepository,
      CryptoCloudContentRepositoryFactory cryptoCloudContentRepositoryFactory) {
    return new CryptoCloudFactory(cloudContentRepository, cryptoCloudContentRepositoryFactory);
  }
}
