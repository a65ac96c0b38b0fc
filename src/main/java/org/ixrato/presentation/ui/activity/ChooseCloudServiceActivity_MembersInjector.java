/*
 * Assigns the exception mappings, preferences handler and presenter of a
 * ChooseCloudServiceActivity from three providers captured by create. Nothing is fetched at
 * construction. Each injectMembers call queries all three providers and writes their results. The
 * first two go through BaseActivity_MembersInjector, which handles the BaseActivity part.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.ChooseCloudServicePresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseCloudServiceActivity_MembersInjector implements MembersInjector<ChooseCloudServiceActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<ChooseCloudServicePresenter> presenterProvider;

  // Only create calls this constructor.
  private ChooseCloudServiceActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<ChooseCloudServicePresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChooseCloudServiceActivity instance) {
    // If a provider's get throws, the remaining assignments are skipped and the activity is left
    // partly injected. For example, a failure in the preferences provider leaves the presenter
    // unset.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ChooseCloudServiceActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<ChooseCloudServicePresenter> presenterProvider) {
    return new ChooseCloudServiceActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  // Writes straight to the activity's presenter field, replacing whatever it held.
  public static void injectPresenter(ChooseCloudServiceActivity instance,
      ChooseCloudServicePresenter presenter) {
    instance.presenter = presenter;
  }
}
