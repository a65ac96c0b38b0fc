/*
 * Supplies CreateVaultPresenter instances for Dagger from a provider of the new-vault workflow and
 * a provider of exception handlers. create stores both providers, get resolves them and passes the
 * results to newInstance, which calls the constructor, so every get yields a new presenter.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

public final class CreateVaultPresenter_Factory implements Factory<CreateVaultPresenter> {
  private final Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Private: a factory is only obtained through create, which passes both providers through
   * unchanged.
   */
  private CreateVaultPresenter_Factory(
      Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.createNewVaultWorkflowProvider = createNewVaultWorkflowProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public CreateVaultPresenter get() {
    // The workflow provider is resolved before the exception handler provider, matching the
    // constructor's parameter order; a failure in the first skips the second.
    return newInstance(createNewVaultWorkflowProvider.get(), exceptionMappingsProvider.get());
  }

  public static CreateVaultPresenter_Factory create(
      Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new CreateVaultPresenter_Factory(createNewVaultWorkflowProvider, exceptionMappingsProvider);
  }

  public static CreateVaultPresenter newInstance(CreateNewVaultWorkflow createNewVaultWorkflow,
      ExceptionHandlers exceptionMappings) {
    return new CreateVaultPresenter(createNewVaultWorkflow, exceptionMappings);
  }
}
