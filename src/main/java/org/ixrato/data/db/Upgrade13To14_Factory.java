/*
 * Dagger factory for Upgrade13To14, which depends on a SharedPreferencesHandler. get() resolves
 * the handler from its provider when called and passes it to newInstance, which constructs the
 * step.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.util.SharedPreferencesHandler;

public final class Upgrade13To14_Factory implements Factory<Upgrade13To14> {
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private Upgrade13To14_Factory(
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  @Override
  public Upgrade13To14 get() {
    return newInstance(sharedPreferencesHandlerProvider.get());
  }

  /**
   * Returns a new factory per call because it holds the given provider, unlike the shared holder
   * instance used by the dependency-free steps.
   */
  public static Upgrade13To14_Factory create(
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new Upgrade13To14_Factory(sharedPreferencesHandlerProvider);
  }

  public static Upgrade13To14 newInstance(SharedPreferencesHandler sharedPreferencesHandler) {
    return new Upgrade13To14(sharedPreferencesHandler);
  }
}
