/*
 * Lets Dagger build UnlockVaultPresenter objects without the rest of the program calling its
 * constructor. The static create() method stores one provider per presenter dependency in final
 * fields through the private constructor. get() later pulls a value from each provider in
 * constructor-parameter order and passes them to newInstance(), which calls the presenter
 * constructor directly. Because create() only stores providers, the factory can be made before any
 * use case, handler or preference object exists, as long as each can be supplied by the time get()
 * runs. The factory keeps no reference to any presenter it returns.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.ResumeVaultUploadsUseCase;
import org.ixrato.domain.usecases.vault.ChangePasswordUseCase;
import org.ixrato.domain.usecases.vault.CreateHubDeviceUseCase;
import org.ixrato.domain.usecases.vault.GetHubAccessTokenUseCase;
import org.ixrato.domain.usecases.vault.DeleteVaultUseCase;
import org.ixrato.domain.usecases.vault.GetUnverifiedVaultConfigUseCase;
import org.ixrato.domain.usecases.vault.LockVaultUseCase;
import org.ixrato.domain.usecases.vault.PrepareUnlockUseCase;
import org.ixrato.domain.usecases.vault.RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase;
import org.ixrato.domain.usecases.vault.SaveVaultUseCase;
import org.ixrato.domain.usecases.vault.UnlockHubVaultUseCase;
import org.ixrato.domain.usecases.vault.UnlockVaultUsingMasterkeyUseCase;
import org.ixrato.domain.usecases.vault.UpdateVaultParameterIfChangedRemotelyUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.util.HubAuthRedirects;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;
import org.ixrato.util.SharedPreferencesHandler;

/**
 * Builds UnlockVaultPresenter from seventeen providers, one for each constructor parameter. Nothing
 * is resolved when the factory is created. Every call to get() asks all seventeen providers again.
 */
public final class UnlockVaultPresenter_Factory implements Factory<UnlockVaultPresenter> {
  /**
   * Every provider field is final and assigned once in the constructor, so a factory's wiring is
   * fixed when create() runs. Each field is read only inside get(), in the same order as it is
   * declared here.
   */
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  private final Provider<DeleteVaultUseCase> deleteVaultUseCaseProvider;

  private final Provider<GetUnverifiedVaultConfigUseCase> getUnverifiedVaultConfigUseCaseProvider;

  private final Provider<LockVaultUseCase> lockVaultUseCaseProvider;

  private final Provider<UnlockVaultUsingMasterkeyUseCase> unlockVaultUsingMasterkeyUseCaseProvider;

  private final Provider<PrepareUnlockUseCase> prepareUnlockUseCaseProvider;

  private final Provider<UnlockHubVaultUseCase> unlockHubVaultUseCaseProvider;

  private final Provider<CreateHubDeviceUseCase> createHubDeviceUseCaseProvider;

  private final Provider<GetHubAccessTokenUseCase> getHubAccessTokenUseCaseProvider;

  /**
   * Supplies the presenter's tenth argument. None of these fields is null-checked, so a null
   * provider fails only later, with a NullPointerException when get() calls it.
   */
  private final Provider<RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase> removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider;

  private final Provider<SaveVaultUseCase> saveVaultUseCaseProvider;

  private final Provider<UpdateVaultParameterIfChangedRemotelyUseCase> updateVaultParameterIfChangedRemotelyUseCaseProvider;

  private final Provider<ResumeVaultUploadsUseCase> resumeVaultUploadsUseCaseProvider;

  /**
   * The first thirteen fields supply use cases; from here down come the presenter's four remaining
   * collaborators, in the same relative order as its constructor parameters.
   */
  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<HubAuthRedirects> hubAuthRedirectsProvider;

  /**
   * Named exceptionMappingsProvider but typed Provider<ExceptionHandlers>. Its value goes to the
   * presenter's last constructor parameter, which newInstance() calls exceptionMappings.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  /**
   * Private, so create() is the only way to get a factory. It only copies references and calls
   * none of the providers, so building the factory cannot fail because a dependency is not yet
   * available.
   */
  private UnlockVaultPresenter_Factory(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider, Provider<DeleteVaultUseCase> deleteVaultUseCaseProvider, Provider<GetUnverifiedVaultConfigUseCase> getUnverifiedVaultConfigUseCaseProvider, Provider<LockVaultUseCase> lockVaultUseCaseProvider, Provider<UnlockVaultUsingMasterkeyUseCase> unlockVaultUsingMasterkeyUseCaseProvider, Provider<PrepareUnlockUseCase> prepareUnlockUseCaseProvider, Provider<UnlockHubVaultUseCase> unlockHubVaultUseCaseProvider, Provider<CreateHubDeviceUseCase> createHubDeviceUseCaseProvider, Provider<GetHubAccessTokenUseCase> getHubAccessTokenUseCaseProvider, Provider<RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase> removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider, Provider<SaveVaultUseCase> saveVaultUseCaseProvider, Provider<UpdateVaultParameterIfChangedRemotelyUseCase> updateVaultParameterIfChangedRemotelyUseCaseProvider, Provider<ResumeVaultUploadsUseCase> resumeVaultUploadsUseCaseProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<HubAuthRedirects> hubAuthRedirectsProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.deleteVaultUseCaseProvider = deleteVaultUseCaseProvider;
    this.getUnverifiedVaultConfigUseCaseProvider = getUnverifiedVaultConfigUseCaseProvider;
    this.lockVaultUseCaseProvider = lockVaultUseCaseProvider;
    this.unlockVaultUsingMasterkeyUseCaseProvider = unlockVaultUsingMasterkeyUseCaseProvider;
    this.prepareUnlockUseCaseProvider = prepareUnlockUseCaseProvider;
    this.unlockHubVaultUseCaseProvider = unlockHubVaultUseCaseProvider;
    this.createHubDeviceUseCaseProvider = createHubDeviceUseCaseProvider;
    this.getHubAccessTokenUseCaseProvider = getHubAccessTokenUseCaseProvider;
    this.removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider = removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider;
    this.saveVaultUseCaseProvider = saveVaultUseCaseProvider;
    this.updateVaultParameterIfChangedRemotelyUseCaseProvider = updateVaultParameterIfChangedRemotelyUseCaseProvider;
    this.resumeVaultUploadsUseCaseProvider = resumeVaultUploadsUseCaseProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.hubAuthRedirectsProvider = hubAuthRedirectsProvider;
    this.exceptionMappingsProvider= exceptionMappingsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in declaration order.
   * If any one throws, the later providers are not asked and no presenter is built. For example,
   * two calls to get() make 34 provider lookups and return two distinct presenter objects, whether
   * or not the providers hand back the same use-case instances.
   */
  @Override
  public UnlockVaultPresenter get() {
    // Each dependency is resolved at this moment, not at create() time, so a presenter receives
    // whatever its providers yield when get() runs.
    return newInstance(changePasswordUseCaseProvider.get(), deleteVaultUseCaseProvider.get(), getUnverifiedVaultConfigUseCaseProvider.get(), lockVaultUseCaseProvider.get(), unlockVaultUsingMasterkeyUseCaseProvider.get(), prepareUnlockUseCaseProvider.get(), unlockHubVaultUseCaseProvider.get(), createHubDeviceUseCaseProvider.get(), getHubAccessTokenUseCaseProvider.get(), removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider.get(), saveVaultUseCaseProvider.get(), updateVaultParameterIfChangedRemotelyUseCaseProvider.get(), resumeVaultUploadsUseCaseProvider.get(), authenticationExceptionHandlerProvider.get(), sharedPreferencesHandlerProvider.get(), hubAuthRedirectsProvider.get(), exceptionMappingsProvider.get());
  }

  /**
   * Static entry point used in place of the private constructor. It passes the seventeen providers
   * through unchanged and in the same order, and returns a new factory on every call.
   */
  public static UnlockVaultPresenter_Factory create(Provider<ChangePasswordUseCase> changePasswordUseCaseProvider, Provider<DeleteVaultUseCase> deleteVaultUseCaseProvider, Provider<GetUnverifiedVaultConfigUseCase> getUnverifiedVaultConfigUseCaseProvider, Provider<LockVaultUseCase> lockVaultUseCaseProvider, Provider<UnlockVaultUsingMasterkeyUseCase> unlockVaultUsingMasterkeyUseCaseProvider, Provider<PrepareUnlockUseCase> prepareUnlockUseCaseProvider, Provider<UnlockHubVaultUseCase> unlockHubVaultUseCaseProvider, Provider<CreateHubDeviceUseCase> createHubDeviceUseCaseProvider, Provider<GetHubAccessTokenUseCase> getHubAccessTokenUseCaseProvider, Provider<RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase> removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider, Provider<SaveVaultUseCase> saveVaultUseCaseProvider, Provider<UpdateVaultParameterIfChangedRemotelyUseCase> updateVaultParameterIfChangedRemotelyUseCaseProvider, Provider<ResumeVaultUploadsUseCase> resumeVaultUploadsUseCaseProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<HubAuthRedirects> hubAuthRedirectsProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new UnlockVaultPresenter_Factory(changePasswordUseCaseProvider, deleteVaultUseCaseProvider, getUnverifiedVaultConfigUseCaseProvider, lockVaultUseCaseProvider, unlockVaultUsingMasterkeyUseCaseProvider, prepareUnlockUseCaseProvider, unlockHubVaultUseCaseProvider, createHubDeviceUseCaseProvider, getHubAccessTokenUseCaseProvider, removeStoredVaultPasswordsAndDisableBiometricAuthUseCaseProvider, saveVaultUseCaseProvider, updateVaultParameterIfChangedRemotelyUseCaseProvider, resumeVaultUploadsUseCaseProvider, authenticationExceptionHandlerProvider, sharedPreferencesHandlerProvider, hubAuthRedirectsProvider, exceptionMappingsProvider);
  }

  /**
   * Builds a presenter straight from already-resolved dependencies, skipping the providers. get()
   * delegates here, so a change to the presenter's constructor signature has to be mirrored in
   * this parameter list, in get() and in create().
   */
  public static UnlockVaultPresenter newInstance(ChangePasswordUseCase changePasswordUseCase, DeleteVaultUseCase deleteVaultUseCase, GetUnverifiedVaultConfigUseCase getUnverifiedVaultConfigUseCase, LockVaultUseCase lockVaultUseCase, UnlockVaultUsingMasterkeyUseCase unlockVaultUsingMasterkeyUseCase, PrepareUnlockUseCase prepareUnlockUseCase, UnlockHubVaultUseCase unlockHubVaultUseCase, CreateHubDeviceUseCase createHubDeviceUseCase, GetHubAccessTokenUseCase getHubAccessTokenUseCase, RemoveStoredVaultPasswordsAndDisableBiometricAuthUseCase removeStoredVaultPasswordsAndDisableBiometricAuthUseCase, SaveVaultUseCase saveVaultUseCase, UpdateVaultParameterIfChangedRemotelyUseCase updateVaultParameterIfChangedRemotelyUseCase, ResumeVaultUploadsUseCase resumeVaultUploadsUseCase, AuthenticationExceptionHandler authenticationExceptionHandler, SharedPreferencesHandler sharedPreferencesHandler, HubAuthRedirects hubAuthRedirects, ExceptionHandlers exceptionMappings) {
    return new UnlockVaultPresenter(changePasswordUseCase, deleteVaultUseCase, getUnverifiedVaultConfigUseCase, lockVaultUseCase, unlockVaultUsingMasterkeyUseCase, prepareUnlockUseCase, unlockHubVaultUseCase, createHubDeviceUseCase, getHubAccessTokenUseCase, removeStoredVaultPasswordsAndDisableBiometricAuthUseCase, saveVaultUseCase, updateVaultParameterIfChangedRemotelyUseCase, resumeVaultUploadsUseCase, authenticationExceptionHandler, sharedPreferencesHandler, hubAuthRedirects, exceptionMappings);
  }
}
