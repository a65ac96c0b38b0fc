/*
 * Supplies ImagePreviewPresenter instances for Dagger from seven providers: exception handlers,
 * the share helper, the content resolver helper, the download, open-vault-files and delete-nodes
 * use cases, and the file helper. create only stores the providers; get resolves all of them and
 * passes the values to newInstance, which is the single call site of the presenter constructor
 * here. Each get therefore builds a new presenter, and any change to that constructor has to be
 * mirrored in the fields, the private constructor, get, create and newInstance together.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.DeleteNodesUseCase;
import org.ixrato.domain.usecases.cloud.DownloadFilesUseCase;
import org.ixrato.domain.usecases.cloud.OpenVaultFilesUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.ShareFileHelper;

public final class ImagePreviewPresenter_Factory implements Factory<ImagePreviewPresenter> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<ShareFileHelper> shareFileHelperProvider;

  private final Provider<ContentResolverUtil> contentResolverUtilProvider;

  private final Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider;

  private final Provider<OpenVaultFilesUseCase> openVaultFilesUseCaseProvider;

  private final Provider<DeleteNodesUseCase> deleteNodesUseCaseProvider;

  private final Provider<FileUtil> fileUtilProvider;

  /**
   * Private, so create is the only entry point; the seven providers are kept unresolved in final
   * fields.
   */
  private ImagePreviewPresenter_Factory(Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<ShareFileHelper> shareFileHelperProvider,
      Provider<ContentResolverUtil> contentResolverUtilProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<OpenVaultFilesUseCase> openVaultFilesUseCaseProvider,
      Provider<DeleteNodesUseCase> deleteNodesUseCaseProvider,
      Provider<FileUtil> fileUtilProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.shareFileHelperProvider = shareFileHelperProvider;
    this.contentResolverUtilProvider = contentResolverUtilProvider;
    this.downloadFilesUseCaseProvider = downloadFilesUseCaseProvider;
    this.openVaultFilesUseCaseProvider = openVaultFilesUseCaseProvider;
    this.deleteNodesUseCaseProvider = deleteNodesUseCaseProvider;
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public ImagePreviewPresenter get() {
    // The arguments are evaluated left to right, so exception handlers are resolved first and the
    // file helper last; if any provider throws, the providers after it are not called and no
    // presenter is created.
    return newInstance(exceptionMappingsProvider.get(), shareFileHelperProvider.get(), contentResolverUtilProvider.get(), downloadFilesUseCaseProvider.get(), openVaultFilesUseCaseProvider.get(), deleteNodesUseCaseProvider.get(), fileUtilProvider.get());
  }

  /**
   * Static entry point that Dagger uses to obtain the factory; it performs no checks and resolves
   * nothing.
   */
  public static ImagePreviewPresenter_Factory create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<ShareFileHelper> shareFileHelperProvider,
      Provider<ContentResolverUtil> contentResolverUtilProvider,
      Provider<DownloadFilesUseCase> downloadFilesUseCaseProvider,
      Provider<OpenVaultFilesUseCase> openVaultFilesUseCaseProvider,
      Provider<DeleteNodesUseCase> deleteNodesUseCaseProvider,
      Provider<FileUtil> fileUtilProvider) {
    return new ImagePreviewPresenter_Factory(exceptionMappingsProvider, shareFileHelperProvider, contentResolverUtilProvider, downloadFilesUseCaseProvider, openVaultFilesUseCaseProvider, deleteNodesUseCaseProvider, fileUtilProvider);
  }

  /**
   * Lets code that already holds the seven dependencies build a presenter directly, skipping the
   * providers.
   */
  public static ImagePreviewPresenter newInstance(ExceptionHandlers exceptionMappings,
      ShareFileHelper shareFileHelper, ContentResolverUtil contentResolverUtil,
      DownloadFilesUseCase downloadFilesUseCase, OpenVaultFilesUseCase openVaultFilesUseCase,
      DeleteNodesUseCase deleteNodesUseCase, FileUtil fileUtil) {
    return new ImagePreviewPresenter(exceptionMappings, shareFileHelper, contentResolverUtil, downloadFilesUseCase, openVaultFilesUseCase, deleteNodesUseCase, fileUtil);
  }
}
