/*
 * Builds AuthenticateCloudPresenter objects from eight injected Provider objects, one per
 * presenter constructor dependency. The constructor is private, so a caller gets a factory through
 * create and then calls get each time it needs a presenter. get asks every provider for a value at
 * that moment and passes the results to newInstance, which runs the presenter constructor. Callers
 * that already hold the eight objects can call newInstance directly and skip the providers. The
 * factory keeps no presenter, so each get call returns a new one.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.GetCloudsUseCase;
import org.ixrato.domain.usecases.cloud.GetUsernameUseCase;
import org.ixrato.domain.usecases.cloud.ReauthenticateBoxUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.model.mappers.CloudModelMapper;
import org.ixrato.presentation.workflow.AddExistingVaultWorkflow;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

public final class AuthenticateCloudPresenter_Factory implements Factory<AuthenticateCloudPresenter> {
  /**
   * All eight provider fields are final and are assigned only in the constructor, so one factory
   * can serve any number of get calls. None is called or null-checked until get runs.
   */
  private final Provider<ExceptionHandlers> exceptionHandlersProvider;

  private final Provider<CloudModelMapper> cloudModelMapperProvider;

  private final Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider;

  private final Provider<GetCloudsUseCase> getCloudsUseCaseProvider;

  private final Provider<GetUsernameUseCase> getUsernameUseCaseProvider;

  private final Provider<ReauthenticateBoxUseCase> reauthenticateBoxUseCaseProvider;

  private final Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider;

  private final Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider;

  private AuthenticateCloudPresenter_Factory(
      Provider<ExceptionHandlers> exceptionHandlersProvider, Provider<CloudModelMapper> cloudModelMapperProvider, Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider, Provider<GetCloudsUseCase> getCloudsUseCaseProvider, Provider<GetUsernameUseCase> getUsernameUseCaseProvider, Provider<ReauthenticateBoxUseCase> reauthenticateBoxUseCaseProvider, Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider, Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider) {
    this.exceptionHandlersProvider = exceptionHandlersProvider;
    this.cloudModelMapperProvider = cloudModelMapperProvider;
    this.addOrChangeCloudConnectionUseCaseProvider = addOrChangeCloudConnectionUseCaseProvider;
    this.getCloudsUseCaseProvider = getCloudsUseCaseProvider;
    this.getUsernameUseCaseProvider = getUsernameUseCaseProvider;
    this.reauthenticateBoxUseCaseProvider = reauthenticateBoxUseCaseProvider;
    this.addExistingVaultWorkflowProvider = addExistingVaultWorkflowProvider;
    this.createNewVaultWorkflowProvider = createNewVaultWorkflowProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in field order. If
   * one of them throws, the later ones are not called and no presenter is created. Whether two
   * presenters share a dependency instance depends on how that provider is bound, not on this
   * class.
   */
  @Override
  public AuthenticateCloudPresenter get() {
    return newInstance(exceptionHandlersProvider.get(), cloudModelMapperProvider.get(), addOrChangeCloudConnectionUseCaseProvider.get(), getCloudsUseCaseProvider.get(), getUsernameUseCaseProvider.get(), reauthenticateBoxUseCaseProvider.get(), addExistingVaultWorkflowProvider.get(), createNewVaultWorkflowProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so no dependency is built until get runs.
   * This is the only way code outside the class can obtain a factory.
   */
  public static AuthenticateCloudPresenter_Factory create(
      Provider<ExceptionHandlers> exceptionHandlersProvider, Provider<CloudModelMapper> cloudModelMapperProvider, Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider, Provider<GetCloudsUseCase> getCloudsUseCaseProvider, Provider<GetUsernameUseCase> getUsernameUseCaseProvider, Provider<ReauthenticateBoxUseCase> reauthenticateBoxUseCaseProvider, Provider<AddExistingVaultWorkflow> addExistingVaultWorkflowProvider, Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider) {
    return new AuthenticateCloudPresenter_Factory(exceptionHandlersProvider, cloudModelMapperProvider, addOrChangeCloudConnectionUseCaseProvider, getCloudsUseCaseProvider, getUsernameUseCaseProvider, reauthenticateBoxUseCaseProvider, addExistingVaultWorkflowProvider, createNewVaultWorkflowProvider);
  }

  /**
   * Forwards each argument to the presenter constructor parameter in the same position. get
   * delegates here, so presenter construction happens in one place whether or not providers are
   * used.
   */
  public static AuthenticateCloudPresenter newInstance(ExceptionHandlers exceptionHandlers,
      CloudModelMapper cloudModelMapper, AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase, GetCloudsUseCase getCloudsUseCase, GetUsernameUseCase getUsernameUseCase, ReauthenticateBoxUseCase reauthenticateBoxUseCase, AddExistingVaultWorkflow addExistingVaultWorkflow, CreateNewVaultWorkflow createNewVaultWorkflow) {
    return new AuthenticateCloudPresenter(exceptionHandlers, cloudModelMapper, addOrChangeCloudConnectionUseCase, getCloudsUseCase, getUsernameUseCase, reauthenticateBoxUseCase, addExistingVaultWorkflow, createNewVaultWorkflow);
  }
}
