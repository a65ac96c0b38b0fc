/*
 * A Dagger Factory for ConnectionHandlerFactory. create keeps a provider of the Android context,
 * and each get call takes one context from it and constructs a new instance through newInstance.
 */
package org.ixrato.data.cloud.webdav.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionHandlerFactory_Factory implements Factory<ConnectionHandlerFactory> {
  private final Provider<Context> contextProvider;

  // The constructor is private, so instances come only from create.
  private ConnectionHandlerFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionHandlerFactory get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectionHandlerFactory_Factory create(Provider<Context> contextProvider) {
    return new ConnectionHandlerFactory_Factory(contextProvider);
  }

  public static ConnectionHandlerFactory newInstance(Context context) {
    return new ConnectionHandlerFactory(context);
  }
}
