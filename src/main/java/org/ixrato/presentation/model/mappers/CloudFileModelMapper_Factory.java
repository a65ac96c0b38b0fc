/*
 * Supplies CloudFileModelMapper to Dagger. create() stores a FileUtil provider, and each get()
 * takes a FileUtil from it and passes it to newInstance(). newInstance() calls the @Inject
 * constructor, so each call yields a new mapper.
 */
package org.ixrato.presentation.model.mappers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.presentation.util.FileUtil;

public final class CloudFileModelMapper_Factory implements Factory<CloudFileModelMapper> {
  private final Provider<FileUtil> fileUtilProvider;

  private CloudFileModelMapper_Factory(Provider<FileUtil> fileUtilProvider) {
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public CloudFileModelMapper get() {
    return newInstance(fileUtilProvider.get());
  }

  public static CloudFileModelMapper_Factory create(Provider<FileUtil> fileUtilProvider) {
    return new CloudFileModelMapper_Factory(fileUtilProvider);
  }

  public static CloudFileModelMapper newInstance(FileUtil fileUtil) {
    return new CloudFileModelMapper(fileUtil);
  }
}
