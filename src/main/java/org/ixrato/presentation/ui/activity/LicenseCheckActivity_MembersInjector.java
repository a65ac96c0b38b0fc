/*
 * Sets the injectable fields of a LicenseCheckActivity through Dagger's MembersInjector contract.
 * create captures four providers, and they are queried only inside injectMembers. That method
 * passes the exception and preference handlers to BaseActivity_MembersInjector, then assigns the
 * presenter and the license enforcer. The two static helpers each set one of those last two fields
 * without touching the providers or the handler fields.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.LicenseCheckPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class LicenseCheckActivity_MembersInjector implements MembersInjector<LicenseCheckActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<LicenseCheckPresenter> licenseCheckPresenterProvider;

  /**
   * Read only during injectMembers, never in the constructor, so a failing provider shows up only
   * when an activity is injected.
   */
  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  private LicenseCheckActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<LicenseCheckPresenter> licenseCheckPresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.licenseCheckPresenterProvider = licenseCheckPresenterProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
  }

  @Override
  public void injectMembers(LicenseCheckActivity instance) {
    // The two handler values are written before this class's own two fields. Each provider's get
    // runs just before its assignment, so an exception from one provider leaves every later field
    // unset.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.licenseCheckPresenter = licenseCheckPresenterProvider.get();
    instance.licenseEnforcer = licenseEnforcerProvider.get();
  }

  public static MembersInjector<LicenseCheckActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<LicenseCheckPresenter> licenseCheckPresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    return new LicenseCheckActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, licenseCheckPresenterProvider, licenseEnforcerProvider);
  }

  public static void injectLicenseCheckPresenter(LicenseCheckActivity instance, LicenseCheckPresenter licenseCheckPresenter) {
    instance.licenseCheckPresenter = licenseCheckPresenter;
  }

  public static void injectLicenseEnforcer(LicenseCheckActivity instance, LicenseEnforcer licenseEnforcer) {
    // This is a plain field store, so licenseEnforcer must stay non-private in this package for it
    // to compile.
    instance.licenseEnforcer = licenseEnforcer;
  }
}
