package org.ixrato.presentation.model.mappers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.presentation.util.FileUtil;

/**
 * Builds ProgressStateModelMapper instances for Dagger. create wraps a FileUtil provider in a new
 * factory. Each get call takes a FileUtil from that provider and passes it to newInstance, which
 * calls the constructor.
 */
public final class ProgressStateModelMapper_Factory implements Factory<ProgressStateModelMapper> {
  private final Provider<FileUtil> fileUtilProvider;

  private ProgressStateModelMapper_Factory(Provider<FileUtil> fileUtilProvider) {
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public ProgressStateModelMapper get() {
    return newInstance(fileUtilProvider.get());
  }

  public static ProgressStateModelMapper_Factory create(Provider<FileUtil> fileUtilProvider) {
    return new ProgressStateModelMapper_Factory(fileUtilProvider);
  }

  public static ProgressStateModelMapper newInstance(FileUtil fileUtil) {
    return new ProgressStateModelMapper(fileUtil);
  }
}
