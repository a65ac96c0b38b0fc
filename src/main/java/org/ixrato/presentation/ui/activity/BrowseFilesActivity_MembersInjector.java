/*
 * Injects four dependencies into a BrowseFilesActivity: exception mappings, a preferences handler,
 * a BrowseFilesPresenter and a LicenseEnforcer. create stores one provider for each. injectMembers
 * reads every provider once per call, handing the two inherited fields to
 * BaseActivity_MembersInjector and the other two to the static setters in this class.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.licensing.LicenseEnforcer;
import org.ixrato.presentation.presenter.BrowseFilesPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrowseFilesActivity_MembersInjector implements MembersInjector<BrowseFilesActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<BrowseFilesPresenter> browseFilesPresenterProvider;

  private final Provider<LicenseEnforcer> licenseEnforcerProvider;

  private BrowseFilesActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<BrowseFilesPresenter> browseFilesPresenterProvider,
      Provider<LicenseEnforcer> licenseEnforcerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.browseFilesPresenterProvider = browseFilesPresenterProvider;
    this.licenseEnforcerProvider = licenseEnforcerProvider;
  }

  @Override
  public void injectMembers(BrowseFilesActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    // The presenter is assigned before the license enforcer, and neither setter reads the other
    // field. The order therefore only decides which provider's get runs first. If an earlier get
    // throws, every later field is left unset.
    injectBrowseFilesPresenter(instance, browseFilesPresenterProvider.get());
    injectLicenseEnforcer(instance, licenseEnforcerProvider.get());
  }

  public static MembersInjector<BrowseFilesActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<BrowseFilesPresenter> browseFilesPresenterProvider,
      Provider<LicenseEnforcer> licenseEnforcerProvider) {
    return new BrowseFilesActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, browseFilesPresenterProvider, licenseEnforcerProvider);
  }

  public static void injectBrowseFilesPresenter(BrowseFilesActivity instance,
      BrowseFilesPresenter browseFilesPresenter) {
    instance.browseFilesPresenter = browseFilesPresenter;
  }

  // Like injectBrowseFilesPresenter, this writes the field directly and accepts null without a
  // check.
  public static void injectLicenseEnforcer(BrowseFilesActivity instance,
      LicenseEnforcer licenseEnforcer) {
    instance.licenseEnforcer = licenseEnforcer;
  }
}
