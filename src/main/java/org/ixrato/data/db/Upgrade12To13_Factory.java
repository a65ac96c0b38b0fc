/*
 * Dagger factory for Upgrade12To13, which is built with an Android Context. get() resolves the
 * Context from its provider on each call and passes it to newInstance. create() returns a new
 * factory every time, since each factory holds its own provider.
 */
package org.ixrato.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Upgrade12To13_Factory implements Factory<Upgrade12To13> {
  private final Provider<Context> contextProvider;

  private Upgrade12To13_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Upgrade12To13 get() {
    return newInstance(contextProvider.get());
  }

  public static Upgrade12To13_Factory create(Provider<Context> contextProvider) {
    return new Upgrade12To13_Factory(contextProvider);
  }

  public static Upgrade12To13 newInstance(Context context) {
    return new Upgrade12To13(context);
  }
}
