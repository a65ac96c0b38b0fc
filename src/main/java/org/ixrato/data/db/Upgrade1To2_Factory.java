/*
 * Dagger factory for Upgrade1To2, which needs no dependencies. create() always returns the same
 * InstanceHolder factory, initialised when first accessed, and each get() returns a new
 * Upgrade1To2.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

public final class Upgrade1To2_Factory implements Factory<Upgrade1To2> {
  @Override
  public Upgrade1To2 get() {
    return newInstance();
  }

  public static Upgrade1To2_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade1To2 newInstance() {
    return new Upgrade1To2();
  }

  private static final class InstanceHolder {
    static final Upgrade1To2_Factory INSTANCE = new Upgrade1To2_Factory();
  }
}
