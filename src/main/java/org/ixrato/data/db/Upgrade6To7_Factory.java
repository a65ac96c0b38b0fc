/*
 * Hands Dagger a fresh Upgrade6To7 on each get call. The upgrade takes no constructor arguments,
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
public final class Upgrade6To7_Factory implements Factory<Upgrade6To7> {
  @Override
  public Upgrade6To7 get() {
    return newInstance();
  }

  public static Upgrade6To7_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Upgrade6To7 newInstance() {
    return new Upgrade6To7();
  }

  // Class initialization builds INSTANCE once, on the first create call, so every caller of create
  // gets the same factory object.
  private static final class InstanceHolder {
    static final Upgrade6To7_Factory INSTANCE = new Upgrade6To7_Factory();
  }
}
