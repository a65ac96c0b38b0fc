/*
 * Dagger factory that builds a new VaultDocumentEvents on each get(); create() returns one shared
 * factory instance.
 */
package org.ixrato.data.documents;

import dagger.internal.Factory;

public final class VaultDocumentEvents_Factory implements Factory<VaultDocumentEvents> {
  @Override
  public VaultDocumentEvents get() {
    return newInstance();
  }

  public static VaultDocumentEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VaultDocumentEvents newInstance() {
    return new VaultDocumentEvents();
  }

  /**
   * Class loading initializes this holder on first use, so INSTANCE is made lazily and once.
   */
  private static final class InstanceHolder {
    static final VaultDocumentEvents_Factory INSTANCE = new VaultDocumentEvents_Factory();
  }
}
