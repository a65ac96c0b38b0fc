/*
 * Populates a BiometricAuthSettingsActivity with its exception mappings, preferences handler and
 * presenter. The three providers passed to create are held unchanged. injectMembers draws one
 * value from each per call, delegating the inherited fields to BaseActivity_MembersInjector and
 * the presenter to injectPresenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.BiometricAuthSettingsPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BiometricAuthSettingsActivity_MembersInjector implements MembersInjector<BiometricAuthSettingsActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<BiometricAuthSettingsPresenter> presenterProvider;

  private BiometricAuthSettingsActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<BiometricAuthSettingsPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BiometricAuthSettingsActivity instance) {
    // get is called here rather than in create, so each injection receives whatever the provider
    // returns at that moment. Injecting twice can store different objects if the provider yields
    // new ones.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BiometricAuthSettingsActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<BiometricAuthSettingsPresenter> presenterProvider) {
    return new BiometricAuthSettingsActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  // Kept static and public so code can set just the presenter without running the base injections.
  // It overwrites any value already in the field.
  public static void injectPresenter(BiometricAuthSettingsActivity instance,
      BiometricAuthSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
