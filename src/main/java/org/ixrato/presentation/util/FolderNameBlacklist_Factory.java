/*
 * Dagger factory that builds a new FolderNameBlacklist on each get through its no-argument
 * constructor; create hands out one shared factory instead of a new one per call.
 */
package org.ixrato.presentation.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FolderNameBlacklist_Factory implements Factory<FolderNameBlacklist> {
  @Override
  public FolderNameBlacklist get() {
    return newInstance();
  }

  public static FolderNameBlacklist_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FolderNameBlacklist newInstance() {
    return new FolderNameBlacklist();
  }

  // The nested holder class is loaded only when create first reads INSTANCE, so the shared factory
  // is built lazily and just once.
  private static final class InstanceHolder {
    static final FolderNameBlacklist_Factory INSTANCE = new FolderNameBlacklist_Factory();
  }
}
