/*
 * Supplies Upgrade16To17 objects through Dagger's Factory interface; create hands out one shared
 * factory, and get and newInstance need no dependencies to build the upgrade.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

public final class Upgrade16To17_Factory implements Factory<Upgrade16To17> {
  @Override
  public Upgrade16To17 get() {
    // A new Upgrade16To17 is built on every call.
    return newInstance();
  }

  public static Upgrade16To17_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade16To17 newInstance() {
    return new Upgrade16To17();
  }

  /**
   * The holder makes the JVM build the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final Upgrade16To17_Factory INSTANCE = new Upgrade16To17_Factory();
  }
}
