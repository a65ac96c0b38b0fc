/*
 * Hands Dagger a fresh Upgrade5To6 on each get call. The upgrade takes no constructor arguments,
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
public final class Upgrade5To6_Factory implements Factory<Upgrade5To6> {
  @Override
  public Upgrade5To6 get() {
    return newInstance();
  }

  public static Upgrade5To6_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade5To6 newInstance() {
    return new Upgrade5To6();
  }

  // Class initialization builds INSTANCE once, on the first create call, so every caller of create
  // gets the same factory object.
  private static final class InstanceHolder {
    static final Upgrade5To6_Factory INSTANCE = new Upgrade5To6_Factory();
  }
}
