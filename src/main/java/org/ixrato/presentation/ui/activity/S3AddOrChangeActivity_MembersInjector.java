/*
 * Sets the injectable fields of an S3AddOrChangeActivity through Dagger's MembersInjector
 * contract. The constructor is private, so create is the only way to build one; it keeps three
 * providers. injectMembers reads each provider once per call, hands the exception and preference
 * handlers to BaseActivity_MembersInjector, and then fills the S3 presenter field.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.S3AddOrChangePresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class S3AddOrChangeActivity_MembersInjector implements MembersInjector<S3AddOrChangeActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<S3AddOrChangePresenter> s3AddOrChangePresenterProvider;

  private S3AddOrChangeActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<S3AddOrChangePresenter> s3AddOrChangePresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.s3AddOrChangePresenterProvider = s3AddOrChangePresenterProvider;
  }

  @Override
  public void injectMembers(S3AddOrChangeActivity instance) {
    // If a provider's get throws, the fields after it stay as they were, since each value is
    // fetched right before its assignment.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.s3AddOrChangePresenter = s3AddOrChangePresenterProvider.get();
  }

  public static MembersInjector<S3AddOrChangeActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<S3AddOrChangePresenter> s3AddOrChangePresenterProvider) {
    return new S3AddOrChangeActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, s3AddOrChangePresenterProvider);
  }

  public static void injectS3AddOrChangePresenter(S3AddOrChangeActivity instance, S3AddOrChangePresenter s3AddOrChangePresenter) {
    // Lets a caller set the presenter alone, leaving the handler fields and the providers out of
    // it.
    instance.s3AddOrChangePresenter = s3AddOrChangePresenter;
  }
}
