/*
 * Fills the injected fields of a WelcomeActivity from four providers: the two it inherits from
 * BaseActivity through BaseActivity_MembersInjector's static setters, then its own presenter and
 * license enforcer. Each provider's get runs on every injectMembers call, so whether an activity
 * receives a fresh or a shared object depends on the providers' bindings. The static inject
 * methods assign the activity's package-private fields directly, which works only from within the
 * same package.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.WelcomePresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<WelcomePresenter> welcomePresenterProvider;

  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  private WelcomeActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<WelcomePresenter> welcomePresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.welcomePresenterProvider = welcomePresenterProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Base-class fields first, then this class's own; each setter is a plain assignment, so none
    // reads another injected field.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectWelcomePresenter(instance, welcomePresenterProvider.get());
    injectLicenseEnforcer(instance, licenseEnforcerProvider.get());
  }

  /**
   * The constructor is private, so this static factory is the only way to obtain an instance.
   */
  public static MembersInjector<WelcomeActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<WelcomePresenter> welcomePresenterProvider, Provider<LicenseEnforcer> licenseEnforcerProvider) {
    return new WelcomeActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, welcomePresenterProvider, licenseEnforcerProvider);
  }

  public static void injectWelcomePresenter(WelcomeActivity instance, WelcomePresenter welcomePresenter) {
    instance.welcomePresenter = welcomePresenter;
  }

  public static void injectLicenseEnforcer(WelcomeActivity instance, LicenseEnforcer licenseEnforcer) {
    instance.licenseEnforcer = licenseEnforcer;
  }
}
