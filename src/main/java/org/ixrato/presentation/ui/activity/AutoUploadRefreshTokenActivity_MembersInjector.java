/*
 * Fills the base and presenter fields of an AutoUploadRefreshTokenActivity passed in by the
 * caller. The injector holds three providers from create and reads none of them until
 * injectMembers runs. That call assigns the exception mappings and preferences handler via
 * BaseActivity_MembersInjector, then the presenter via injectPresenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.AutoUploadRefreshTokenPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AutoUploadRefreshTokenActivity_MembersInjector implements MembersInjector<AutoUploadRefreshTokenActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<AutoUploadRefreshTokenPresenter> presenterProvider;

  private AutoUploadRefreshTokenActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<AutoUploadRefreshTokenPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AutoUploadRefreshTokenActivity instance) {
    // Reusing BaseActivity_MembersInjector's static setters keeps the inherited fields set by one
    // shared routine. Changing their signatures affects this call and the other activity injectors
    // in this package that call them.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AutoUploadRefreshTokenActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<AutoUploadRefreshTokenPresenter> presenterProvider) {
    return new AutoUploadRefreshTokenActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  // Public and static, so this assignment can be done on its own, apart from injectMembers. It
  // writes the field directly, with no null check.
  public static void injectPresenter(AutoUploadRefreshTokenActivity instance,
      AutoUploadRefreshTokenPresenter presenter) {
    instance.presenter = presenter;
  }
}
