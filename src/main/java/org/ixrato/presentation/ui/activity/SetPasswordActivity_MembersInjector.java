/*
 * Sets the injectable fields of a SetPasswordActivity through Dagger's MembersInjector contract.
 * The three providers kept by create are not called until injectMembers runs. That method writes
 * the exception handlers and the shared-preferences handler through BaseActivity_MembersInjector,
 * then sets the password presenter. injectSetPasswordPresenter covers the presenter field on its
 * own.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.SetPasswordPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<SetPasswordPresenter> setPasswordPresenterProvider;

  private SetPasswordActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<SetPasswordPresenter> setPasswordPresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.setPasswordPresenterProvider = setPasswordPresenterProvider;
  }

  /**
   * Nothing is cached here: every call takes fresh values from the providers, so reinjecting the
   * same activity replaces all three fields with whatever the providers return now.
   */
  @Override
  public void injectMembers(SetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.setPasswordPresenter = setPasswordPresenterProvider.get();
  }

  public static MembersInjector<SetPasswordActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<SetPasswordPresenter> setPasswordPresenterProvider) {
    return new SetPasswordActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, setPasswordPresenterProvider);
  }

  public static void injectSetPasswordPresenter(SetPasswordActivity instance, SetPasswordPresenter setPasswordPresenter) {
    // This is a direct store, so the setPasswordPresenter field must stay accessible from this
    // package.
    instance.setPasswordPresenter = setPasswordPresenter;
  }
}
