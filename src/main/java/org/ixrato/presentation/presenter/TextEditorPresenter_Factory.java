/*
 * Supplies TextEditorPresenter instances to Dagger from four providers: the file cache helper, the
 * download use case, the upload use case and the exception handlers. create stores the providers.
 * Each get() resolves them in that order and passes the results to newInstance, which constructs a
 * new presenter every time.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.util.file.FileCacheUtils;

public final class TextEditorPresenter_Factory implements Factory<TextEditorPresenter> {
  /**
   * The four provider fields are final and set only in the private constructor, and their order
   * matches the constructor arguments used in get().
   */
  private final Provider<FileCacheUtils> fileCacheUtilsProvider;

  private final Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider;

  private final Provider<UploadFilesUseCase> uploadFilesUseCaseProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private TextEditorPresenter_Factory(Provider<FileCacheUtils> fileCacheUtilsProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.fileCacheUtilsProvider = fileCacheUtilsProvider;
    this.downloadFilesUseCaseProvider = downloadFilesUseCaseProvider;
    this.uploadFilesUseCaseProvider = uploadFilesUseCaseProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public TextEditorPresenter get() {
    // The providers are queried left to right. For example, if uploadFilesUseCaseProvider.get()
    // throws, the cache and download providers have already run and the exception-handler provider
    // has not.
    return newInstance(fileCacheUtilsProvider.get(), downloadFilesUseCaseProvider.get(), uploadFilesUseCaseProvider.get(), exceptionMappingsProvider.get());
  }

  public static TextEditorPresenter_Factory create(
      Provider<FileCacheUtils> fileCacheUtilsProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new TextEditorPresenter_Factory(fileCacheUtilsProvider, downloadFilesUseCaseProvider, uploadFilesUseCaseProvider, exceptionMappingsProvider);
  }

  /**
   * Builds the presenter directly from already-resolved values. Arguments must follow the
   * positional order of the TextEditorPresenter constructor.
   */
  public static TextEditorPresenter newInstance(FileCacheUtils fileCacheUtils,
      DownloadFilesUseCase downloadFilesUseCase, UploadFilesUseCase uploadFilesUseCase,
      ExceptionHandlers exceptionMappings) {
    return new TextEditorPresenter(fileCacheUtils, downloadFilesUseCase, uploadFilesUseCase, exceptionMappings);
  }
}
