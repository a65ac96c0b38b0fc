/*
 * Builds a VaultRepositoryImpl from five collaborators: a VaultEntityMapper, a
 * CryptoCloudContentRepositoryFactory, a CryptoCloudFactory, a DispatchingCloudContentRepository
 * and a VaultDao. create and the private constructor store one Provider per collaborator. get
 * resolves all five and hands them to newInstance, which calls the constructor with them in that
 * same order. Each get therefore produces a new VaultRepositoryImpl, while whether the
 * collaborators are shared depends on the providers.
 */
package org.ixrato.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory;
import org.ixrato.data.cloud.crypto.CryptoCloudFactory;
import org.ixrato.data.db.dao.VaultDao;
import org.ixrato.data.db.mappers.VaultEntityMapper;

public final class VaultRepositoryImpl_Factory implements Factory<VaultRepositoryImpl> {
  private final Provider<VaultEntityMapper> mapperProvider;

  private final Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider;

  private final Provider<CryptoCloudFactory> cryptoCloudFactoryProvider;

  /**
   * This is the same DispatchingCloudContentRepository type that RepositoryModule exposes as
   * CloudContentRepository; here it is passed straight to the vault implementation.
   */
  private final Provider<DispatchingCloudContentRepository> dispatchingCloudContentRepositoryProvider;

  private final Provider<VaultDao> vaultDaoProvider;

  private VaultRepositoryImpl_Factory(Provider<VaultEntityMapper> mapperProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider,
      Provider<CryptoCloudFactory> cryptoCloudFactoryProvider,
      Provider<DispatchingCloudContentRepository> dispatchingCloudContentRepositoryProvider,
      Provider<VaultDao> vaultDaoProvider) {
    this.mapperProvider = mapperProvider;
    this.cryptoCloudContentRepositoryFactoryProvider = cryptoCloudContentRepositoryFactoryProvider;
    this.cryptoCloudFactoryProvider = cryptoCloudFactoryProvider;
    this.dispatchingCloudContentRepositoryProvider = dispatchingCloudContentRepositoryProvider;
    this.vaultDaoProvider = vaultDaoProvider;
  }

  @Override
  public VaultRepositoryImpl get() {
    // Providers are resolved left to right. If any provider throws, no VaultRepositoryImpl is
    // created and the exception reaches the caller of get.
    return newInstance(mapperProvider.get(), cryptoCloudContentRepositoryFactoryProvider.get(), cryptoCloudFactoryProvider.get(), dispatchingCloudContentRepositoryProvider.get(), vaultDaoProvider.get());
  }

  public static VaultRepositoryImpl_Factory create(Provider<VaultEntityMapper> mapperProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoCloudContentRepositoryFactoryProvider,
      Provider<CryptoCloudFactory> cryptoCloudFactoryProvider,
      Provider<DispatchingCloudContentRepository> dispatchingCloudContentRepositoryProvider,
      Provider<VaultDao> vaultDaoProvider) {
    return new VaultRepositoryImpl_Factory(mapperProvider, cryptoCloudContentRepositoryFactoryProvider, cryptoCloudFactoryProvider, dispatchingCloudContentRepositoryProvider, vaultDaoProvider);
  }

  /**
   * Lets callers that already hold all five collaborators build the implementation without going
   * through Providers. The parameter order matches the VaultRepositoryImpl constructor call below.
   */
  public static VaultRepositoryImpl newInstance(VaultEntityMapper mapper,
      CryptoCloudContentRepositoryFactory cryptoCloudContentRepositoryFactory,
      CryptoCloudFactory cryptoCloudFactory,
      DispatchingCloudContentRepository dispatchingCloudContentRepository, VaultDao vaultDao) {
    return new VaultRepositoryImpl(mapper, cryptoCloudContentRepositoryFactory, cryptoCloudFactory, dispatchingCloudContentRepository, vaultDao);
  }
}
