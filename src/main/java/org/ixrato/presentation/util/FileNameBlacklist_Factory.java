/*
 * Supplies FileNameBlacklist for injection: create returns one shared factory, held lazily by the
 * nested holder class, while each get or newInstance call builds a new FileNameBlacklist, which
 * holds no state.
 */
package org.ixrato.presentation.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileNameBlacklist_Factory implements Factory<FileNameBlacklist> {
  @Override
  public FileNameBlacklist get() {
    return newInstance();
  }

  public static FileNameBlacklist_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileNameBlacklist newInstance() {
    return new FileNameBlacklist();
  }

  private static final class InstanceHolder {
    static final FileNameBlacklist_Factory INSTANCE = new FileNameBlacklist_Factory();
  }
}
