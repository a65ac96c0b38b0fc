/*
 * Dagger factory for Upgrade3To4, which has no dependencies. A single factory lives in
 * InstanceHolder and is returned by every create(), while get() constructs a new Upgrade3To4 per
 * call.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

public final class Upgrade3To4_Factory implements Factory<Upgrade3To4> {
  @Override
  public Upgrade3To4 get() {
    return newInstance();
  }

  public static Upgrade3To4_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade3To4 newInstance() {
    return new Upgrade3To4();
  }

  private static final class InstanceHolder {
    static final Upgrade3To4_Factory INSTANCE = new Upgrade3To4_Factory();
  }
}
