/*
 * Provides HubRepositoryImpl to Dagger by pulling a Context from its one provider and passing it
 * to the constructor.
 */
package org.ixrato.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HubRepositoryImpl_Factory implements Factory<HubRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private HubRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HubRepositoryImpl get() {
    // The provider is asked on every call, and each call returns a separate HubRepositoryImpl.
    return newInstance(contextProvider.get());
  }

  public static HubRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new HubRepositoryImpl_Factory(contextProvider);
  }

  public static HubRepositoryImpl newInstance(Context context) {
    return new HubRepositoryImpl(context);
  }
}
