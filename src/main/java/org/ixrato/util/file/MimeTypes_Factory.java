/*
 * Dagger factory for MimeTypes. create keeps a MimeTypeMap provider, and each get pulls a
 * MimeTypeMap from it and builds a new MimeTypes around it through newInstance.
 */
package org.ixrato.util.file;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MimeTypes_Factory implements Factory<MimeTypes> {
  private final Provider<MimeTypeMap> mimeTypeMapProvider;

  private MimeTypes_Factory(Provider<MimeTypeMap> mimeTypeMapProvider) {
    this.mimeTypeMapProvider = mimeTypeMapProvider;
  }

  @Override
  public MimeTypes get() {
    // The provider is asked on every get, so whether MimeTypeMap instances are shared depends on
    // that provider alone.
    return newInstance(mimeTypeMapProvider.get());
  }

  public static MimeTypes_Factory create(Provider<MimeTypeMap> mimeTypeMapProvider) {
    return new MimeTypes_Factory(mimeTypeMapProvider);
  }

  public static MimeTypes newInstance(MimeTypeMap mimeTypeMap) {
    return new MimeTypes(mimeTypeMap);
  }
}
