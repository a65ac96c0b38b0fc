/*
 * Hands Dagger a fresh Upgrade7To8 on each get call. The upgrade takes no constructor arguments,
 * so this factory needs no providers.
 */
package org.ixrato.data.db;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Upgrade7To8_Factory implements Factory<Upgrade7To8> {
  @Override
  public Upgrade7To8 get() {
    return newInstance();
  }

  public static Upgrade7To8_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade7To8 newInstance() {
    return new Upgrade7To8();
  }

  // Class initialization builds INSTANCE once, on the first create call, so every caller of create
  // gets the same factory object.
  private static final class InstanceHolder {
    static final Upgrade7To8_Factory INSTANCE = new Upgrade7To8_Factory();
  }
}
