/*
 * Gives a CloudConnectionListActivity its three injected fields. create wraps three providers in a
 * new injector. injectMembers then takes one value from each provider in turn and writes it to the
 * activity. The exception-mapping and preferences fields are set by BaseActivity_MembersInjector,
 * and the presenter by this class's injectPresenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.CloudConnectionListPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudConnectionListActivity_MembersInjector implements MembersInjector<CloudConnectionListActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<CloudConnectionListPresenter> presenterProvider;

  // Private, so the static create is the one entry point. It adds no validation, so the providers
  // are held exactly as passed.
  private CloudConnectionListActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<CloudConnectionListPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CloudConnectionListActivity instance) {
    // Base fields come first and then the presenter, matching the BaseActivity injector's own
    // order. When injectMembers returns normally, all three fields have been assigned.
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CloudConnectionListActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<CloudConnectionListPresenter> presenterProvider) {
    return new CloudConnectionListActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  public static void injectPresenter(CloudConnectionListActivity instance,
      CloudConnectionListPresenter presenter) {
    instance.presenter = presenter;
  }
}
