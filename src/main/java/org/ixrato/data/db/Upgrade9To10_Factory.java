/*
 * Builds Upgrade9To10 objects for Dagger. Each get call pulls a SharedPreferencesHandler from the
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
public final class Upgrade9To10_Factory implements Factory<Upgrade9To10> {
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private Upgrade9To10_Factory(
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  @Override
  public Upgrade9To10 get() {
    // The provider is asked again on each call, so whether two upgrades share one handler depends
    // on how that provider is scoped.
    return newInstance(sharedPreferencesHandlerProvider.get());
  }

  public static Upgrade9To10_Factory create(
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new Upgrade9To10_Factory(sharedPreferencesHandlerProvider);
  }

  public static Upgrade9To10 newInstance(SharedPreferencesHandler sharedPreferencesHandler) {
    return new Upgrade9To10(sharedPreferencesHandler);
  }
}
