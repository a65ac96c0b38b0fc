/*
 * Builds CloudSettingsPresenter objects for Dagger from five providers: the all-clouds and clouds
 * use cases, the logout use case, the cloud model mapper and the exception handlers. create wraps
 * the providers in a factory and get resolves each one, then hands the values to newInstance.
 * newInstance is the only place here that calls the presenter constructor, so each get returns a
 * new presenter built from whatever the providers yield at that moment.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.GetAllCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.domain.usecases.cloud.LogoutCloudUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.mappers.CloudModelMapper;

public final class CloudSettingsPresenter_Factory implements Factory<CloudSettingsPresenter> {
  private final Provider<GetAllCloudsUseCase> getAllCloudsUseCaseProvider;

  private final Provider<GetCloudsUseCase> getCloudsUseCaseProvider;

  private final Provider<LogoutCloudUseCase> logoutCloudUsecaseProvider;

  private final Provider<CloudModelMapper> cloudModelMapperProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Private, so create is the only way to obtain a factory; the providers are stored as given and
   * are not resolved until get runs.
   */
  private CloudSettingsPresenter_Factory(
      Provider<GetAllCloudsUseCase> getAllCloudsUseCaseProvider,
      Provider<GetCloudsUseCase> getCloudsUseCaseProvider,
      Provider<LogoutCloudUseCase> logoutCloudUsecaseProvider,
      Provider<CloudModelMapper> cloudModelMapperProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.getAllCloudsUseCaseProvider = getAllCloudsUseCaseProvider;
    this.getCloudsUseCaseProvider = getCloudsUseCaseProvider;
    this.logoutCloudUsecaseProvider = logoutCloudUsecaseProvider;
    this.cloudModelMapperProvider = cloudModelMapperProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public CloudSettingsPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order; if one throws, the later providers are never called and no presenter is built.
    return newInstance(getAllCloudsUseCaseProvider.get(), getCloudsUseCaseProvider.get(), logoutCloudUsecaseProvider.get(), cloudModelMapperProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Takes providers rather than instances, so a factory can be built before any dependency exists;
   * nothing is resolved here.
   */
  public static CloudSettingsPresenter_Factory create(
      Provider<GetAllCloudsUseCase> getAllCloudsUseCaseProvider,
      Provider<GetCloudsUseCase> getCloudsUseCaseProvider,
      Provider<LogoutCloudUseCase> logoutCloudUsecaseProvider,
      Provider<CloudModelMapper> cloudModelMapperProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new CloudSettingsPresenter_Factory(getAllCloudsUseCaseProvider, getCloudsUseCaseProvider, logoutCloudUsecaseProvider, cloudModelMapperProvider, exceptionMappingsProvider);
  }

  /**
   * Builds a presenter from ready instances without going through providers; a change to the
   * presenter constructor's parameters must be matched here, in get and in create.
   */
  public static CloudSettingsPresenter newInstance(
      GetAllCloudsUseCase getAllCloudsUseCase, GetCloudsUseCase getCloudsUseCase,
      LogoutCloudUseCase logoutCloudUsecase, CloudModelMapper cloudModelMapper,
      ExceptionHandlers exceptionMappings) {
    return new CloudSettingsPresenter(getAllCloudsUseCase, getCloudsUseCase, logoutCloudUsecase, cloudModelMapper, exceptionMappings);
  }
}
