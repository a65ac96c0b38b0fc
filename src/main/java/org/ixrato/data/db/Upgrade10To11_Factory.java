/*
 * Dagger factory for Upgrade10To11, which takes no dependencies. create() returns one shared
 * factory held in InstanceHolder, and get() constructs a new Upgrade10To11 on every call.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

public final class Upgrade10To11_Factory implements Factory<Upgrade10To11> {
  @Override
  public Upgrade10To11 get() {
    return newInstance();
  }

  public static Upgrade10To11_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade10To11 newInstance() {
    return new Upgrade10To11();
  }

  private static final class InstanceHolder {
    static final Upgrade10To11_Factory INSTANCE = new Upgrade10To11_Factory();
  }
}
