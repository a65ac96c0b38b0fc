/*
 * Supplies SetPasswordPresenter instances to Dagger. The factory keeps one provider for the
 * new-vault workflow and one for the exception handlers. Each get() resolves both providers in
 * that order and constructs a new presenter from the results.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.workflow.CreateNewVaultWorkflow;

public final class SetPasswordPresenter_Factory implements Factory<SetPasswordPresenter> {
  private final Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private SetPasswordPresenter_Factory(
      Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.createNewVaultWorkflowProvider = createNewVaultWorkflowProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public SetPasswordPresenter get() {
    // The workflow provider is called before the exception-handler provider. If the first throws,
    // the second is not consulted and no presenter is created.
    return newInstance(createNewVaultWorkflowProvider.get(), exceptionMappingsProvider.get());
  }

  public static SetPasswordPresenter_Factory create(
      Provider<CreateNewVaultWorkflow> createNewVaultWorkflowProvider,
      Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new SetPasswordPresenter_Factory(createNewVaultWorkflowProvider, exceptionMappingsProvider);
  }

  /**
   * Uses the same positional order as get(): the workflow comes first, then the handlers.
   */
  public static SetPasswordPresenter newInstance(CreateNewVaultWorkflow createNewVaultWorkflow,
      ExceptionHandlers exceptionMappings) {
    return new SetPasswordPresenter(createNewVaultWorkflow, exceptionMappings);
  }
}
