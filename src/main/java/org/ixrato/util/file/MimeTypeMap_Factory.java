/*
 * Dagger factory for MimeTypeMap, which has no dependencies. One factory instance is therefore
 * shared, while each get still builds a new MimeTypeMap.
 */
package org.ixrato.util.file;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MimeTypeMap_Factory implements Factory<MimeTypeMap> {
  @Override
  public MimeTypeMap get() {
    return newInstance();
  }

  public static MimeTypeMap_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MimeTypeMap newInstance() {
    return new MimeTypeMap();
  }

  // The holder class defers building the shared factory until create first touches it, and class
  // initialization makes that happen once.
  private static final class InstanceHolder {
    static final MimeTypeMap_Factory INSTANCE = new MimeTypeMap_Factory();
  }
}
