/*
 * Builds CryptoCloudContentRepositoryFactory objects for Dagger. create stores three providers.
 * Each get() asks the Cryptors and Context providers for a value at once. The repository provider
 * is only wrapped, and newInstance passes the three values to the constructor.
 */
package org.ixrato.data.cloud.crypto;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.repository.CloudContentRepository;

public final class CryptoCloudContentRepositoryFactory_Factory implements Factory<CryptoCloudContentRepositoryFactory> {
  private final Provider<CloudContentRepository> cloudContentRepositoryProvider;

  private final Provider<Cryptors> cryptorsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private: instances come only through create, which takes the providers in constructor order.
   */
  private CryptoCloudContentRepositoryFactory_Factory(
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<Cryptors> cryptorsProvider, Provider<Context> contextProvider) {
    this.cloudContentRepositoryProvider = cloudContentRepositoryProvider;
    this.cryptorsProvider = cryptorsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CryptoCloudContentRepositoryFactory get() {
    // DoubleCheck.lazy calls the repository provider at most once, on the first get() of the
    // returned Lazy. So building this factory does not build the repository, which needs this
    // factory in turn. Each call here makes a new Lazy and a new factory.
    return newInstance(DoubleCheck.lazy(cloudContentRepositoryProvider), cryptorsProvider.get(), contextProvider.get());
  }

  public static CryptoCloudContentRepositoryFactory_Factory create(
      Provider<CloudContentRepository> cloudContentRepositoryProvider,
      Provider<Cryptors> cryptorsProvider, Provider<Context> contextProvider) {
    return new CryptoCloudContentRepositoryFactory_Factory(cloudContentRepositoryProvider, cryptorsProvider, contextProvider);
  }

  /**
   * Skips the providers, so the caller must pass ready values. The repository must still come as a
   * Lazy.
   */
  public static CryptoCloudContentRepositoryFactory newInstance(
      Lazy<CloudContentRepository> cloudContentRepository, Cryptors cryptors, Context context) {
    return new CryptoCloudContentRepositoryFactory(cloudContentRepository, cryptors, context);
  }
}
