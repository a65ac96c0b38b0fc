/*
 * Dagger factory for Upgrade14To15, which has no dependencies. The nested holder class creates the
 * single shared factory lazily on first use of create(), and get() builds a new step each time.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

public final class Upgrade14To15_Factory implements Factory<Upgrade14To15> {
  @Override
  public Upgrade14To15 get() {
    return newInstance();
  }

  public static Upgrade14To15_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade14To15 newInstance() {
    return new Upgrade14To15();
  }

  private static final class InstanceHolder {
    static final Upgrade14To15_Factory INSTANCE = new Upgrade14To15_Factory();
  }
}
