/*
 * Builds a SharedPreferencesHandler from a Context that a Dagger provider supplies. create only
 * stores the provider. Each get call asks that provider for a Context at that moment and passes it
 * to newInstance, so every call builds a new handler.
 */
package org.ixrato.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SharedPreferencesHandler_Factory implements Factory<SharedPreferencesHandler> {
  private final Provider<Context> contextProvider;

  private SharedPreferencesHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesHandler get() {
    // The Context is fetched on each call rather than in the constructor, so it is resolved
    // lazily.
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesHandler_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesHandler_Factory(contextProvider);
  }

  public static SharedPreferencesHandler newInstance(Context context) {
    return new SharedPreferencesHandler(context);
  }
}
