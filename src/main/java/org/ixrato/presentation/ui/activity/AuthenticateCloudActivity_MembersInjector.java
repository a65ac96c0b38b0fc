/*
 * Fills the injected fields of an AuthenticateCloudActivity from three Dagger providers. create
 * stores the providers, and every call to injectMembers resolves each one. It sets the two fields
 * inherited from BaseActivity through BaseActivity_MembersInjector, then the activity's own
 * presenter field.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.AuthenticateCloudPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class AuthenticateCloudActivity_MembersInjector implements MembersInjector<AuthenticateCloudActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;
  
  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;
  
  private final Provider<AuthenticateCloudPresenter> presenterProvider;
  
  private AuthenticateCloudActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<AuthenticateCloudPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public void injectMembers(AuthenticateCloudActivity instance) {
    // Base-class fields are set first and the subclass field last, following the class hierarchy.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
  
  public static MembersInjector<AuthenticateCloudActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<AuthenticateCloudPresenter> presenterProvider) {
    return new AuthenticateCloudActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }
  
  /**
   * The presenter written here is the field that Activities.initializePresenter later reads and
   * binds to this activity as its view. Injection therefore has to happen before presenter
   * initialization.
   */
  public static void injectPresenter(AuthenticateCloudActivity instance, AuthenticateCloudPresenter presenter) {
    instance.presenter = presenter;
  }
}
