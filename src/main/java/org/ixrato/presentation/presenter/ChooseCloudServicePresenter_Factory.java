/*
 * Makes ChooseCloudServicePresenter objects from five stored providers covering cloud lookup,
 * model mapping, the two vault workflows and the exception handlers. A caller obtains the factory
 * through create, which stores the providers without using them. get then pulls one value from
 * each and passes them to newInstance for a new presenter per call. newInstance also serves
 * callers that already hold the dependencies.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

public final class ChooseCloudServicePresenter_Factory implements Factory<ChooseCloudServicePresenter> {
  private final Provider<GetCloudsUseCase> getCloudsUseCaseProvider;

  private final Provider<CloudModelMapper> cloudModelMapperProvider;

  private final Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider;

  private final Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider;

  /**
   * Supplies the ExceptionHandlers value despite its name, which ends up as the constructor's last
   * argument, exceptionHandlers.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private ChooseCloudServicePresenter_Factory(
      Provider<GetCloudsUseCase> getCloudsUseCaseProvider, Provider<CloudModelMapper> cloudModelMapperProvider, Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider, Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.getCloudsUseCaseProvider = getCloudsUseCaseProvider;
    this.cloudModelMapperProvider = cloudModelMapperProvider;
    this.addExistingVaultWorkflowProvider = addExistingVaultWorkflowProvider;
    this.createNewVaultWorkflowProvider = createNewVaultWorkflowProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  /**
   * Queries the providers once each, in field order, on every call, and keeps nothing between
   * calls. If one provider throws, no presenter is built and the later ones stay untouched.
   */
  @Override
  public ChooseCloudServicePresenter get() {
    return newInstance(getCloudsUseCaseProvider.get(), cloudModelMapperProvider.get(), addExistingVaultWorkflowProvider.get(), createNewVaultWorkflowProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Only route to a factory, because the constructor is private. No provider is invoked here.
   */
  public static ChooseCloudServicePresenter_Factory create(
      Provider<GetCloudsUseCase> getCloudsUseCaseProvider, Provider<CloudModelMapper> cloudModelMapperProvider, Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider, Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new ChooseCloudServicePresenter_Factory(getCloudsUseCaseProvider, cloudModelMapperProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider, exceptionMappingsProvider);
  }

  /**
   * Calls the presenter constructor with the arguments in the order received, so get and direct
   * callers build presenters the same way.
   */
  public static ChooseCloudServicePresenter newInstance(GetCloudsUseCase getCloudsUseCase,
      CloudModelMapper cloudModelMapper, AddExistingVaultWorkflow addExistingVaultWorkflow,
      CreateNewVaultWorkflow createNewVaultWorkflow, ExceptionHandlers exceptionHandlers) {
    return new ChooseCloudServicePresenter(getCloudsUseCase, cloudModelMapper, addExistingVaultWorkflow, createNewVaultWorkflow, exceptionHandlers);
  }
}
