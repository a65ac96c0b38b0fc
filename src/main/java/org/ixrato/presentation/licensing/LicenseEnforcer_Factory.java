/*
 * Supplies LicenseEnforcer to Dagger. create() keeps the SharedPreferencesHandler provider, and
 * each get() asks it for a handler and passes the handler to newInstance(), which runs the @Inject
 * constructor.
 */
package org.ixrato.presentation.licensing;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.util.SharedPreferencesHandler;

public final class LicenseEnforcer_Factory implements Factory<LicenseEnforcer> {
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private LicenseEnforcer_Factory(Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  @Override
  public LicenseEnforcer get() {
    return newInstance(sharedPreferencesHandlerProvider.get());
  }

  public static LicenseEnforcer_Factory create(Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new LicenseEnforcer_Factory(sharedPreferencesHandlerProvider);
  }

  /**
   * Builds the enforcer from a handler already in hand, without going through a provider.
   */
  public static LicenseEnforcer newInstance(SharedPreferencesHandler sharedPreferencesHandler) {
    return new LicenseEnforcer(sharedPreferencesHandler);
  }
}
