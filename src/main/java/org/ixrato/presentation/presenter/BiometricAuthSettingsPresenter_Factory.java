/*
 * Produces BiometricAuthSettingsPresenter objects from five stored providers: three vault use
 * cases, the exception handlers and the shared-preferences handler. create is the only way in,
 * because the constructor is private. get then draws one value from each provider and passes them
 * to newInstance, which calls the presenter constructor. Every get call returns a new presenter.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.vault.GetVaultListUseCase;
import org.ixrato.domain.usecases.vault.LockVaultUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.util.SharedPreferencesHandler;

public final class BiometricAuthSettingsPresenter_Factory implements Factory<BiometricAuthSettingsPresenter> {
  private final Provider<GetVaultListUseCase> getVaultListUseCaseProvider;

  private final Provider<SaveVaultUseCase> saveVaultUseCaseProvider;

  private final Provider<LockVaultUseCase> lockVaultUseCaseProvider;

  /**
   * Named as mappings but typed as ExceptionHandlers. It is passed as the fourth constructor
   * argument, exceptionHandlers.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private BiometricAuthSettingsPresenter_Factory(
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<SaveVaultUseCase> saveVaultUseCaseProvider, Provider<LockVaultUseCase> lockVaultUseCaseProvider, Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.getVaultListUseCaseProvider = getVaultListUseCaseProvider;
    this.saveVaultUseCaseProvider = saveVaultUseCaseProvider;
    this.lockVaultUseCaseProvider = lockVaultUseCaseProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  /**
   * Providers are evaluated left to right, so the vault list, save and lock use cases are
   * requested before the handlers. A provider that throws stops construction, and the providers
   * after it are not called.
   */
  @Override
  public BiometricAuthSettingsPresenter get() {
    return newInstance(getVaultListUseCaseProvider.get(), saveVaultUseCaseProvider.get(), lockVaultUseCaseProvider.get(), exceptionMappingsProvider.get(), sharedPreferencesHandlerProvider.get());
  }

  /**
   * Keeps the five providers without calling them, so nothing is resolved until get.
   */
  public static BiometricAuthSettingsPresenter_Factory create(
      Provider<GetVaultListUseCase> getVaultListUseCaseProvider, Provider<SaveVaultUseCase> saveVaultUseCaseProvider, Provider<LockVaultUseCase> lockVaultUseCaseProvider, Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new BiometricAuthSettingsPresenter_Factory(getVaultListUseCaseProvider, saveVaultUseCaseProvider, lockVaultUseCaseProvider, exceptionMappingsProvider, sharedPreferencesHandlerProvider);
  }

  /**
   * Forwards its arguments position by position to the presenter constructor. get uses it, so both
   * routes yield identically built presenters.
   */
  public static BiometricAuthSettingsPresenter newInstance(GetVaultListUseCase getVaultListUseCase,
      SaveVaultUseCase saveVaultUseCase, LockVaultUseCase lockVaultUseCase,
      ExceptionHandlers exceptionHandlers, SharedPreferencesHandler sharedPreferencesHandler) {
    return new BiometricAuthSettingsPresenter(getVaultListUseCase, saveVaultUseCase, lockVaultUseCase, exceptionHandlers, sharedPreferencesHandler);
  }
}
