/*
 * Writes three dependencies into an AutoUploadChooseVaultActivity that already exists. create
 * keeps one provider per dependency. Each injectMembers call then takes a value from every
 * provider and assigns it: the two BaseActivity fields through BaseActivity_MembersInjector's
 * static helpers, and the presenter through injectPresenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.AutoUploadChooseVaultPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AutoUploadChooseVaultActivity_MembersInjector implements MembersInjector<AutoUploadChooseVaultActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<AutoUploadChooseVaultPresenter> presenterProvider;

  // Reachable only through create. The providers are stored without checks, so a null provider
  // only shows up as a NullPointerException when injectMembers calls get on it.
  private AutoUploadChooseVaultActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<AutoUploadChooseVaultPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AutoUploadChooseVaultActivity instance) {
    // The providers are queried here at injection time, not in create, so each injectMembers call
    // receives whatever each provider returns at that moment.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AutoUploadChooseVaultActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<AutoUploadChooseVaultPresenter> presenterProvider) {
    return new AutoUploadChooseVaultActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  // Assigns the field directly, so the activity's presenter field must stay visible from this
  // package; a null presenter is stored as is.
  public static void injectPresenter(AutoUploadChooseVaultActivity instance,
      AutoUploadChooseVaultPresenter presenter) {
    instance.presenter = presenter;
  }
}
