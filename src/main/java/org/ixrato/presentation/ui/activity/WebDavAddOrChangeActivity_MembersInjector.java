/*
 * Sets the injectable fields of a WebDavAddOrChangeActivity through Dagger's MembersInjector
 * contract. create captures three providers behind the private constructor. injectMembers asks
 * each provider for a value on every call, handing the exception handlers and shared-preferences
 * handler to BaseActivity_MembersInjector and then storing the WebDAV presenter.
 * injectWebDavAddOrChangePresenter sets that presenter alone.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.WebDavAddOrChangePresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class WebDavAddOrChangeActivity_MembersInjector implements MembersInjector<WebDavAddOrChangeActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<WebDavAddOrChangePresenter> webDavAddOrChangePresenterProvider;

  private WebDavAddOrChangeActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<WebDavAddOrChangePresenter> webDavAddOrChangePresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.webDavAddOrChangePresenterProvider = webDavAddOrChangePresenterProvider;
  }

  /**
   * Whether repeated injections share objects depends on each provider's binding; this method
   * fetches anew every time and keeps nothing.
   */
  @Override
  public void injectMembers(WebDavAddOrChangeActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    // Assigned last, so a throwing presenter provider still leaves the two handler values already
    // passed on.
    instance.webDavAddOrChangePresenter = webDavAddOrChangePresenterProvider.get();
  }

  public static MembersInjector<WebDavAddOrChangeActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<WebDavAddOrChangePresenter> webDavAddOrChangePresenterProvider) {
    return new WebDavAddOrChangeActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, webDavAddOrChangePresenterProvider);
  }

  public static void injectWebDavAddOrChangePresenter(WebDavAddOrChangeActivity instance, WebDavAddOrChangePresenter webDavAddOrChangePresenter) {
    // Overwrites any presenter already present; the field must stay non-private in this package.
    instance.webDavAddOrChangePresenter = webDavAddOrChangePresenter;
  }
}
