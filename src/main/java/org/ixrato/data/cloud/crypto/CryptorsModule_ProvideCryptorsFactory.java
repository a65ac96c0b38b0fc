/*
 * A dagger Factory for Cryptors: create wraps a CryptorsModule, and each get goes through the
 * static provideCryptors, which asks the module for its instance and rejects a null result through
 * dagger's Preconditions.
 */
package org.ixrato.data.cloud.crypto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptorsModule_ProvideCryptorsFactory implements Factory<Cryptors> {
  private final CryptorsModule module;

  private CryptorsModule_ProvideCryptorsFactory(CryptorsModule module) {
    this.module = module;
  }

  @Override
  public Cryptors get() {
    return provideCryptors(module);
  }

  public static CryptorsModule_ProvideCryptorsFactory create(CryptorsModule module) {
    return new CryptorsModule_ProvideCryptorsFactory(module);
  }

  public static Cryptors provideCryptors(CryptorsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCryptors());
  }
}
