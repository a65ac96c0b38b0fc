/*
 * Sets the injectable fields of a VaultListActivity through Dagger's MembersInjector contract.
 * Four providers come in through create and are called only inside injectMembers. That method
 * passes the two handler values to BaseActivity_MembersInjector, then assigns the vault-list
 * presenter and the license enforcer. injectVaultListPresenter and injectLicenseEnforcer each set
 * one of those two fields alone, bypassing the providers.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.VaultListPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class VaultListActivity_MembersInjector implements MembersInjector<VaultListActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<VaultListPresenter> vaultListPresenterProvider;

  /**
   * Read only inside injectMembers, after the presenter provider, so a failure here leaves the
   * presenter already set but licenseEnforcer unchanged.
   */
  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  private VaultListActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<VaultListPresenter> vaultListPresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.vaultListPresenterProvider = vaultListPresenterProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
  }

  /**
   * The handler values are written before this class's own fields. Each get call happens right
   * before its store, so no values are fetched ahead or cached.
   */
  @Override
  public void injectMembers(VaultListActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.vaultListPresenter = vaultListPresenterProvider.get();
    instance.licenseEnforcer = licenseEnforcerProvider.get();
  }

  public static MembersInjector<VaultListActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<VaultListPresenter> vaultListPresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    return new VaultListActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, vaultListPresenterProvider, licenseEnforcerProvider);
  }

  public static void injectVaultListPresenter(VaultListActivity instance, VaultListPresenter vaultListPresenter) {
    // A plain field store that needs vaultListPresenter to be accessible from this package.
    instance.vaultListPresenter = vaultListPresenter;
  }

  public static void injectLicenseEnforcer(VaultListActivity instance, LicenseEnforcer licenseEnforcer) {
    instance.licenseEnforcer = licenseEnforcer;
  }
}
