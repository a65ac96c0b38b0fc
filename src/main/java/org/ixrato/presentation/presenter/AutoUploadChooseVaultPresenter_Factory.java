/*
 * Supplies AutoUploadChooseVaultPresenter instances by combining seven stored Provider objects
 * with a static constructor call. A factory is obtained only through create, because the
 * constructor is private. create just records the providers. Each later get call pulls one value
 * from every provider and hands them to newInstance, which builds a new presenter. newInstance can
 * also be used alone when the dependencies are already at hand.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.GetDecryptedCloudForVaultUseCase;
import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.mappers.CloudFolderModelMapper;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.util.SharedPreferencesHandler;

public final class AutoUploadChooseVaultPresenter_Factory implements Factory<AutoUploadChooseVaultPresenter> {
  private final Provider<GetVaultListUseCase> getVaultListUseCaseProvider;

  private final Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider;

  private final Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider;

  private final Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  /**
   * This field holds the ExceptionHandlers provider even though its name says mappings. Its value
   * ends up in the presenter's last constructor argument, which is named exceptionHandlers.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Assigns the fields without calling any provider, so building a factory has no side effects on
   * the dependency graph.
   */
  private AutoUploadChooseVaultPresenter_Factory(
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider, Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider, Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.getVaultListUseCaseProvider = getVaultListUseCaseProvider;
    this.getRootFolderUseCaseProvider = getRootFolderUseCaseProvider;
    this.getDecryptedCloudForVaultUseCaseProvider = getDecryptedCloudForVaultUseCaseProvider;
    this.cloudFolderModelMapperProvider = cloudFolderModelMapperProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  /**
   * Providers are called left to right in field order, one value each per call. If a provider
   * throws, the remaining providers are skipped and no presenter is returned. No instance is
   * cached here, so two calls yield two presenters.
   */
  @Override
  public AutoUploadChooseVaultPresenter get() {
    return newInstance(getVaultListUseCaseProvider.get(), getRootFolderUseCaseProvider.get(), getDecryptedCloudForVaultUseCaseProvider.get(), cloudFolderModelMapperProvider.get(), sharedPreferencesHandlerProvider.get(), authenticationExceptionHandlerProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Entry point for obtaining a factory, since the constructor is private. It defers all
   * dependency creation until get.
   */
  public static AutoUploadChooseVaultPresenter_Factory create(
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider, Provider<GetDecryptedCloudForVaultUseCase> getDecryptedCloudForVaultUseCaseProvider, Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new AutoUploadChooseVaultPresenter_Factory(getVaultListUseCaseProvider, getRootFolderUseCaseProvider, getDecryptedCloudForVaultUseCaseProvider, cloudFolderModelMapperProvider, sharedPreferencesHandlerProvider, authenticationExceptionHandlerProvider, exceptionMappingsProvider);
  }

  /**
   * Passes the seven arguments unchanged, in order, to the presenter constructor. get relies on
   * this method, so both paths construct the presenter the same way.
   */
  public static AutoUploadChooseVaultPresenter newInstance(GetVaultListUseCase getVaultListUseCase,
      GetRootFolderUseCase getRootFolderUseCase,
      GetDecryptedCloudForVaultUseCase getDecryptedCloudForVaultUseCase,
      CloudFolderModelMapper cloudFolderModelMapper, SharedPreferencesHandler sharedPreferencesHandler, AuthenticationExceptionHandler authenticationExceptionHandler, ExceptionHandlers exceptionHandlers) {
    return new AutoUploadChooseVaultPresenter(getVaultListUseCase, getRootFolderUseCase, getDecryptedCloudForVaultUseCase, cloudFolderModelMapper, sharedPreferencesHandler, authenticationExceptionHandler, exceptionHandlers);
  }
}
