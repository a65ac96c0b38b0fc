/*
 * Supplies SharedFilesPresenter instances to Dagger. The presenter depends on thirteen
 * collaborators: vault and cloud lookup, folder listing, decrypted-cloud retrieval, file upload,
 * content resolution, the file cache, authentication error handling, two model mappers, license
 * enforcement and exception handlers. The factory holds one provider for each. Each get() resolves
 * all thirteen in field order and passes them to newInstance, which constructs a new presenter.
 * Because binding is positional throughout, the field list, the get() call and the constructor
 * parameters must keep the same order.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudListUseCase;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.cloud.ListVaultFolderUseCase;
import org.ixrato.domain.usecases.cloud.UploadFilesUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.model.mappers.ProgressModelMapper;
import org.ixrato.presentation.util.ContentResolverUtil;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.util.file.FileCacheUtils;

public final class SharedFilesPresenter_Factory implements Factory<SharedFilesPresenter> {
  /**
   * All thirteen providers are final and assigned once in the private constructor. Nothing is
   * resolved until get() is called, so creating the factory does not construct any dependency.
   */
  private final Provider<GetVaultListUseCase> getVaultListUseCaseProvider;

  private final Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider;

  private final Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider;

  private final Provider<UploadFilesUseCase> uploadFilesUseCaseProvider;

  private final Provider<GetCloudListUseCase> getCloudListUseCaseProvider;

  private final Provider<ListVaultFolderUseCase> listVaultFolderUseCaseProvider;

  private final Provider<ContentResolverUtil> contentResolverUtilProvider;

  private final Provider<FileCacheUtils> fileCacheUtilsProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  private final Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider;

  private final Provider<ProgressModelMapper> progressModelMapperProvider;

  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Reachable only through create. It copies each provider reference into the matching field
   * without checking it.
   */
  private SharedFilesPresenter_Factory(
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider,
      Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider,
      Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<GetCloudListUseCase> getCloudListUseCaseProvider,
      Provider<ListVaultFolderUseCase> listVaultFolderUseCaseProvider,
      Provider<ContentResolverUtil> contentResolverUtilProvider,
      Provider<FileCacheUtils> fileCacheUtilsProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider,
      Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider,
      Provider<ProgressModelMapper> progressModelMapperProvider,
      Provider<LicenseEnforcer> licenseEnforcerProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.getVaultListUseCaseProvider = getVaultListUseCaseProvider;
    this.getRootFolderUseCaseProvider = getRootFolderUseCaseProvider;
    this.getDecryptedCloudForVaultUseCaseProvider = getDecryptedCloudForVaultUseCaseProvider;
    this.uploadFilesUseCaseProvider = uploadFilesUseCaseProvider;
    this.getCloudListUseCaseProvider = getCloudListUseCaseProvider;
    this.listVaultFolderUseCaseProvider = listVaultFolderUseCaseProvider;
    this.contentResolverUtilProvider = contentResolverUtilProvider;
    this.fileCacheUtilsProvider = fileCacheUtilsProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
    this.cloudFolderModelMapperProvider = cloudFolderModelMapperProvider;
    this.progressModelMapperProvider = progressModelMapperProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public SharedFilesPresenter get() {
    // Every provider is queried once per call, left to right. If licenseEnforcerProvider.get()
    // throws, the first eleven have already produced values, exceptionMappingsProvider is never
    // queried, and no presenter results. A later call to get() queries all thirteen again.
    return newInstance(getVaultListUseCaseProvider.get(), getRootFolderUseCaseProvider.get(), getDecryptedCloudForVaultUseCaseProvider.get(), uploadFilesUseCaseProvider.get(), getCloudListUseCaseProvider.get(), listVaultFolderUseCaseProvider.get(), contentResolverUtilProvider.get(), fileCacheUtilsProvider.get(), authenticationExceptionHandlerProvider.get(), cloudFolderModelMapperProvider.get(), progressModelMapperProvider.get(), licenseEnforcerProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Stores the thirteen providers without resolving them. The returned factory can then be asked
   * for presenters any number of times.
   */
  public static SharedFilesPresenter_Factory create(
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider,
      Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider,
      Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider,
      Provider<UploadFilesUseCase> uploadFilesUseCaseProvider,
      Provider<GetCloudListUseCase> getCloudListUseCaseProvider,
      Provider<ListVaultFolderUseCase> listVaultFolderUseCaseProvider,
      Provider<ContentResolverUtil> contentResolverUtilProvider,
      Provider<FileCacheUtils> fileCacheUtilsProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider,
      Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider,
      Provider<ProgressModelMapper> progressModelMapperProvider,
      Provider<LicenseEnforcer> licenseEnforcerProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new SharedFilesPresenter_Factory(getVaultListUseCaseProvider, getRootFolderUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, uploadFilesUseCaseProvider, getCloudListUseCaseProvider, listVaultFolderUseCaseProvider, contentResolverUtilProvider, fileCacheUtilsProvider, authenticationExceptionHandlerProvider, cloudFolderModelMapperProvider, progressModelMapperProvider, licenseEnforcerProvider, exceptionMappingsProvider);
  }

  /**
   * Binding is by position, not by name: the fifth parameter, getCloudsUseCase, receives whatever
   * getCloudListUseCaseProvider supplied in get(). Renaming a parameter therefore changes nothing,
   * but reordering changes which dependency reaches which constructor slot.
   */
  public static SharedFilesPresenter newInstance(GetVaultListUseCase getVaultListUseCase,
      GetRootFolderUseCase getRootFolderUseCase,
      GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase,
      UploadFilesUseCase uploadFilesUseCase, GetCloudListUseCase getCloudsUseCase,
      ListVaultFolderUseCase listVaultFolderUseCase, ContentResolverUtil contentResolverUtil,
      FileCacheUtils fileCacheUtils, AuthenticationExceptionHandler authenticationExceptionHandler,
      CloudFolderModelMapper cloudFolderModelMapper, ProgressModelMapper progressModelMapper,
      LicenseEnforcer licenseEnforcer, ExceptionHandlers exceptionMappings) {
    // Passes all thirteen values straight through in the order received. Any check on them is left
    // to the SharedFilesPresenter constructor.
    return new SharedFilesPresenter(getVaultListUseCase, getRootFolderUseCase, getDecryptedCloudForVaultUseCase, uploadFilesUseCase, getCloudsUseCase, listVaultFolderUseCase, contentResolverUtil, fileCacheUtils, authenticationExceptionHandler, cloudFolderModelMapper, progressModelMapper, licenseEnforcer, exceptionMappings);
  }
}
