/*
 * Injects a CloudSettingsActivity. The injector built by create keeps providers for exception
 * mappings, a preferences handler and a CloudSettingsPresenter, and injectMembers pulls one value
 * from each and assigns it. Unlike several other activity injectors in this package, the presenter
 * field is named cloudSettingsPresenter, so its setter is injectCloudSettingsPresenter rather than
 * injectPresenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.CloudSettingsPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSettingsActivity_MembersInjector implements MembersInjector<CloudSettingsActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  // Supplies the value for cloudSettingsPresenter and is queried once per injectMembers call.
  private final Provider<CloudSettingsPresenter> cloudSettingsPresenterProvider;

  private CloudSettingsActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<CloudSettingsPresenter> cloudSettingsPresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.cloudSettingsPresenterProvider = cloudSettingsPresenterProvider;
  }

  @Override
  public void injectMembers(CloudSettingsActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    // Runs after the base-field writes. If either base provider throws, this line is never reached
    // and cloudSettingsPresenter keeps its earlier value.
    injectCloudSettingsPresenter(instance, cloudSettingsPresenterProvider.get());
  }

  public static MembersInjector<CloudSettingsActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<CloudSettingsPresenter> cloudSettingsPresenterProvider) {
    return new CloudSettingsActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, cloudSettingsPresenterProvider);
  }

  // Renaming the activity field means changing this assignment too, since it names
  // cloudSettingsPresenter directly.
  public static void injectCloudSettingsPresenter(CloudSettingsActivity instance,
      CloudSettingsPresenter cloudSettingsPresenter) {
    instance.cloudSettingsPresenter = cloudSettingsPresenter;
  }
}
