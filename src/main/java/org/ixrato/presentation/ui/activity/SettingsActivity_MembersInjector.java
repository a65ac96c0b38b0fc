/*
 * Sets the injectable fields of a SettingsActivity through Dagger's MembersInjector contract.
 * create wraps three providers. injectMembers queries them in field order, routing the two handler
 * values through BaseActivity_MembersInjector and assigning the settings presenter last.
 * injectPresenter sets only that last field.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.SettingsPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  private SettingsActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<SettingsPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The handler values are written before the presenter. A provider that throws stops the sequence
   * and leaves the later fields untouched.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    // Skips the providers entirely and overwrites any presenter set before.
    instance.presenter = presenter;
  }
}
