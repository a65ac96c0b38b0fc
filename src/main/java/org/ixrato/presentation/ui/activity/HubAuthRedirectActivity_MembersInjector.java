/*
 * Completes a HubAuthRedirectActivity by filling its exception mappings, preferences handler and
 * presenter. The injector from create holds one provider per field, and injectMembers draws from
 * all three in order. It uses BaseActivity_MembersInjector for the inherited fields and
 * injectPresenter for the HubAuthRedirectPresenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.HubAuthRedirectPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HubAuthRedirectActivity_MembersInjector implements MembersInjector<HubAuthRedirectActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<HubAuthRedirectPresenter> presenterProvider;

  // Called only by create. Storing providers rather than values lets each injection obtain its
  // dependencies when it runs.
  private HubAuthRedirectActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<HubAuthRedirectPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HubAuthRedirectActivity instance) {
    // The base helpers accept this activity because they take any BaseActivity. This compiles only
    // while HubAuthRedirectActivity extends BaseActivity for some ViewBinding type.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<HubAuthRedirectActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<HubAuthRedirectPresenter> presenterProvider) {
    return new HubAuthRedirectActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  // Overwrites the presenter field outright and performs no null check.
  public static void injectPresenter(HubAuthRedirectActivity instance,
      HubAuthRedirectPresenter presenter) {
    instance.presenter = presenter;
  }
}
