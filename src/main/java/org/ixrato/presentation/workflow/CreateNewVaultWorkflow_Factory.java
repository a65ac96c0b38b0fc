/*
 * Dagger factory for CreateNewVaultWorkflow. It keeps one provider per constructor argument, and
 * get asks all five for values on every call, so every call builds a new workflow. Factories come
 * only from create, because the constructor is private. newInstance takes ready values and calls
 * the injected constructor directly.
 */
package org.ixrato.presentation.workflow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.CreateVaultUseCase;
import org.ixrato.presentation.model.mappers.CloudModelMapper;

public final class CreateNewVaultWorkflow_Factory implements Factory<CreateNewVaultWorkflow> {
  private final Provider<Context> contextProvider;

  private final Provider<CreateVaultUseCase> createVaultUseCaseProvider;

  private final Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider;

  private final Provider<CloudModelMapper> cloudModelMapperProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  /**
   * Only stores the providers; none of them is asked for a value here.
   */
  private CreateNewVaultWorkflow_Factory(Provider<Context> contextProvider,
      Provider<CreateVaultUseCase> createVaultUseCaseProvider,
      Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider,
      Provider<CloudModelMapper> cloudModelMapperProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider) {
    this.contextProvider = contextProvider;
    this.createVaultUseCaseProvider = createVaultUseCaseProvider;
    this.getRootFolderUseCaseProvider = getRootFolderUseCaseProvider;
    this.cloudModelMapperProvider = cloudModelMapperProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
  }

  @Override
  public CreateNewVaultWorkflow get() {
    // Values are requested in the constructor's order: context, create-vault use case, root folder
    // use case, mapper, authentication handler.
    return newInstance(contextProvider.get(), createVaultUseCaseProvider.get(), getRootFolderUseCaseProvider.get(), cloudModelMapperProvider.get(), authenticationExceptionHandlerProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached between calls.
   */
  public static CreateNewVaultWorkflow_Factory create(Provider<Context> contextProvider,
      Provider<CreateVaultUseCase> createVaultUseCaseProvider,
      Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider,
      Provider<CloudModelMapper> cloudModelMapperProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider) {
    return new CreateNewVaultWorkflow_Factory(contextProvider, createVaultUseCaseProvider, getRootFolderUseCaseProvider, cloudModelMapperProvider, authenticationExceptionHandlerProvider);
  }

  /**
   * The argument order must match the injected constructor exactly.
   */
  public static CreateNewVaultWorkflow newInstance(Context context,
      CreateVaultUseCase createVaultUseCase, GetRootFolderUseCase getRootFolderUseCase,
      CloudModelMapper cloudModelMapper,
      AuthenticationExceptionHandler authenticationExceptionHandler) {
    return new CreateNewVaultWorkflow(context, createVaultUseCase, getRootFolderUseCase, cloudModelMapper, authenticationExceptionHandler);
  }
}
