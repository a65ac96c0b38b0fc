/*
 * Dagger factory for Upgrade2To3, which needs an Android Context. get() resolves the Context on
 * each call and passes it to newInstance, which constructs the step. Because the factory holds
 * that provider, create() builds a new factory every time.
 */
package org.ixrato.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Upgrade2To3_Factory implements Factory<Upgrade2To3> {
  private final Provider<Context> contextProvider;

  private Upgrade2To3_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Upgrade2To3 get() {
    return newInstance(contextProvider.get());
  }

  public static Upgrade2To3_Factory create(Provider<Context> contextProvider) {
    return new Upgrade2To3_Factory(contextProvider);
  }

  public static Upgrade2To3 newInstance(Context context) {
    return new Upgrade2To3(context);
  }
}
