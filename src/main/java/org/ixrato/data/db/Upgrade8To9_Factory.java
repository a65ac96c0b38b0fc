/*
 * Builds Upgrade8To9 objects for Dagger. Each get call pulls a SharedPreferencesHandler from the
 * stored provider and passes it to the constructor. Unlike the factories with no arguments, create
 * makes a new factory on every call rather than sharing one.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Upgrade8To9_Factory implements Factory<Upgrade8To9> {
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private Upgrade8To9_Factory(Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  @Override
  public Upgrade8To9 get() {
    // The provider is asked again on each call, so whether two upgrades share one handler depends
    // on how that provider is scoped.
    return newInstance(sharedPreferencesHandlerProvider.get());
  }

  public static Upgrade8To9_Factory create(
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new Upgrade8To9_Factory(sharedPreferencesHandlerProvider);
  }

  public static Upgrade8To9 newInstance(SharedPreferencesHandler sharedPreferencesHandler) {
    return new Upgrade8To9(sharedPreferencesHandler);
  }
}
