/*
 * Dagger factory for AddExistingVaultWorkflow. It holds one provider for each of the six
 * constructor arguments, and get asks every provider for a value each time, so each call builds a
 * new workflow. create is the only way to obtain a factory, since the constructor is private.
 * newInstance builds a workflow directly from values already at hand, with no providers involved.
 */
package org.ixrato.presentation.workflow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.GetRootFolderUseCase;
import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.presentation.model.mappers.CloudModelMapper;

public final class AddExistingVaultWorkflow_Factory implements Factory<AddExistingVaultWorkflow> {
  private final Provider<Context> contextProvider;

  private final Provider<SaveVaultUseCase> saveVaultUseCaseProvider;

  private final Provider<GetVaultListUseCase> getVaultListUseCaseProvider;

  private final Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider;

  private final Provider<CloudModelMapper> cloudModelMapperProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  /**
   * Only stores the providers; nothing is requested from them until get runs.
   */
  private AddExistingVaultWorkflow_Factory(Provider<Context> contextProvider,
      Provider<SaveVaultUseCase> saveVaultUseCaseProvider,
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider,
      Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider,
      Provider<CloudModelMapper> cloudModelMapperProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider) {
    this.contextProvider = contextProvider;
    this.saveVaultUseCaseProvider = saveVaultUseCaseProvider;
    this.getVaultListUseCaseProvider = getVaultListUseCaseProvider;
    this.getRootFolderUseCaseProvider = getRootFolderUseCaseProvider;
    this.cloudModelMapperProvider = cloudModelMapperProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
  }

  @Override
  public AddExistingVaultWorkflow get() {
    // Arguments are requested in the constructor's order: context, save use case, vault list use
    // case, root folder use case, mapper, then the authentication handler.
    return newInstance(contextProvider.get(), saveVaultUseCaseProvider.get(), getVaultListUseCaseProvider.get(), getRootFolderUseCaseProvider.get(), cloudModelMapperProvider.get(), authenticationExceptionHandlerProvider.get());
  }

  /**
   * Each call returns a new factory around the given providers; none is cached.
   */
  public static AddExistingVaultWorkflow_Factory create(Provider<Context> contextProvider,
      Provider<SaveVaultUseCase> saveVaultUseCaseProvider,
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider,
      Provider<GetRootFolderUseCase> getRootFolderUseCaseProvider,
      Provider<CloudModelMapper> cloudModelMapperProvider,
      Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider) {
    return new AddExistingVaultWorkflow_Factory(contextProvider, saveVaultUseCaseProvider, getVaultListUseCaseProvider, getRootFolderUseCaseProvider, cloudModelMapperProvider, authenticationExceptionHandlerProvider);
  }

  /**
   * Calls the injected constructor directly, so the arguments must match its order and types
   * exactly.
   */
  public static AddExistingVaultWorkflow newInstance(Context context,
      SaveVaultUseCase saveVaultUseCase, GetVaultListUseCase getVaultListUseCase,
      GetRootFolderUseCase getRootFolderUseCase, CloudModelMapper cloudModelMapper,
      AuthenticationExceptionHandler authenticationExceptionHandler) {
    return new AddExistingVaultWorkflow(context, saveVaultUseCase, getVaultListUseCase, getRootFolderUseCase, cloudModelMapper, authenticationExceptionHandler);
  }
}
