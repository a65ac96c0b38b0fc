/*
 * Dagger factory for Upgrade11To12, whose only dependency is a SharedPreferencesHandler. get()
 * resolves the handler and passes it to newInstance, which calls the constructor.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.util.SharedPreferencesHandler;

public final class Upgrade11To12_Factory implements Factory<Upgrade11To12> {
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private Upgrade11To12_Factory(
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  /**
   * The handler is fetched on each call, so every new Upgrade11To12 gets whatever the provider
   * returns at that moment.
   */
  @Override
  public Upgrade11To12 get() {
    return newInstance(sharedPreferencesHandlerProvider.get());
  }

  public static Upgrade11To12_Factory create(
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new Upgrade11To12_Factory(sharedPreferencesHandlerProvider);
  }

  public static Upgrade11To12 newInstance(SharedPreferencesHandler sharedPreferencesHandler) {
    return new Upgrade11To12(sharedPreferencesHandler);
  }
}
