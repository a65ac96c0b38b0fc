/*
 * Dagger factory for Upgrade4To5, which takes no dependencies. create() returns the shared holder
 * instance, created on first access, and each get() builds a new Upgrade4To5.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

public final class Upgrade4To5_Factory implements Factory<Upgrade4To5> {
  @Override
  public Upgrade4To5 get() {
    return newInstance();
  }

  public static Upgrade4To5_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade4To5 newInstance() {
    return new Upgrade4To5();
  }

  private static final class InstanceHolder {
    static final Upgrade4To5_Factory INSTANCE = new Upgrade4To5_Factory();
  }
}
