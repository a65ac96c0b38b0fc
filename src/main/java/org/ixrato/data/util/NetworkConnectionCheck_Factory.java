/*
 * Builds NetworkConnectionCheck instances for Dagger from a Context provider.
 */
package org.ixrato.data.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkConnectionCheck_Factory implements Factory<NetworkConnectionCheck> {
  private final Provider<Context> contextProvider;

  private NetworkConnectionCheck_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionCheck get() {
    // Each get() builds a new instance with whatever Context the provider gives. create() wraps a
    // provider, while newInstance() takes a Context directly.
    return newInstance(contextProvider.get());
  }

  public static NetworkConnectionCheck_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnectionCheck_Factory(contextProvider);
  }

  public static NetworkConnectionCheck newInstance(Context context) {
    return new NetworkConnectionCheck(context);
  }
}
