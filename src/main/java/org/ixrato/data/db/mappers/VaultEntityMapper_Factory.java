/*
 * Dagger factory that builds a VaultEntityMapper around a CloudEntityMapper. get() asks the stored
 * provider for the mapper at call time and passes it to the constructor.
 */
package org.ixrato.data.db.mappers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VaultEntityMapper_Factory implements Factory<VaultEntityMapper> {
  private final Provider<CloudEntityMapper> cloudEntityMapperProvider;

  private VaultEntityMapper_Factory(Provider<CloudEntityMapper> cloudEntityMapperProvider) {
    this.cloudEntityMapperProvider = cloudEntityMapperProvider;
  }

  @Override
  public VaultEntityMapper get() {
    // A fresh VaultEntityMapper is built on every call; whether the inner mapper is shared depends
    // on what the provider returns.
    return newInstance(cloudEntityMapperProvider.get());
  }

  public static VaultEntityMapper_Factory create(
      Provider<CloudEntityMapper> cloudEntityMapperProvider) {
    return new VaultEntityMapper_Factory(cloudEntityMapperProvider);
  }

  /**
   * Lets callers that already hold a mapper build one directly.
   */
  public static VaultEntityMapper newInstance(CloudEntityMapper cloudEntityMapper) {
    return new VaultEntityMapper(cloudEntityMapper);
  }
}
