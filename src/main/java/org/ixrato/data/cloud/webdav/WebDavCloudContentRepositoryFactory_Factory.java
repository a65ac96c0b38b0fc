/*
 * A Dagger Factory for WebDavCloudContentRepositoryFactory. create captures providers of the
 * connection factory and of the Android context. Each get call asks both providers, in that order,
 * and passes the results to newInstance, which calls the injected constructor.
 */
package org.ixrato.data.cloud.webdav;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.cloud.webdav.network.ConnectionHandlerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WebDavCloudContentRepositoryFactory_Factory implements Factory<WebDavCloudContentRepositoryFactory> {
  // Holds providers rather than instances, so nothing is resolved until get is called.
  private final Provider<ConnectionHandlerFactory> connectionHandlerFactoryProvider;

  private final Provider<Context> contextProvider;

  // The constructor is private, so instances come only from create.
  private WebDavCloudContentRepositoryFactory_Factory(Provider<ConnectionHandlerFactory> connectionHandlerFactoryProvider, Provider<Context> contextProvider) {
    this.connectionHandlerFactoryProvider = connectionHandlerFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebDavCloudContentRepositoryFactory get() {
    return newInstance(connectionHandlerFactoryProvider.get(), contextProvider.get());
  }

  public static WebDavCloudContentRepositoryFactory_Factory create(Provider<ConnectionHandlerFactory> connectionHandlerFactoryProvider, Provider<Context> contextProvider) {
    return new WebDavCloudContentRepositoryFactory_Factory(connectionHandlerFactoryProvider, contextProvider);
  }

  // Builds an instance directly from the two dependencies, without going through providers.
  public static WebDavCloudContentRepositoryFactory newInstance(ConnectionHandlerFactory connectionHandlerFactory, Context context) {
    return new WebDavCloudContentRepositoryFactory(connectionHandlerFactory, context);
  }
}
