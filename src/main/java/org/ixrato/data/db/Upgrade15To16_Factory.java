/*
 * Dagger factory for Upgrade15To16, which takes no dependencies. create() hands back one lazily
 * created shared factory from InstanceHolder, and every get() constructs a new Upgrade15To16.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

public final class Upgrade15To16_Factory implements Factory<Upgrade15To16> {
  @Override
  public Upgrade15To16 get() {
    return newInstance();
  }

  public static Upgrade15To16_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade15To16 newInstance() {
    return new Upgrade15To16();
  }

  private static final class InstanceHolder {
    static final Upgrade15To16_Factory INSTANCE = new Upgrade15To16_Factory();
  }
}
