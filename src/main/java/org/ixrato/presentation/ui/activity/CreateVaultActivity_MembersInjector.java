/*
 * Sets up a CreateVaultActivity by assigning three fields from providers. create stores the
 * providers. Each injectMembers call asks them for a value, routes the exception mappings and
 * preferences handler to BaseActivity_MembersInjector's static helpers, and passes the
 * CreateVaultPresenter to injectCreateVaultPresenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.CreateVaultPresenter;
import org.ixrato.util.SharedPreferencesHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreateVaultActivity_MembersInjector implements MembersInjector<CreateVaultActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<CreateVaultPresenter> createVaultPresenterProvider;

  // Holds the three providers unchanged. No get call happens here, so building the injector does
  // not build any dependency.
  private CreateVaultActivity_MembersInjector(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<CreateVaultPresenter> createVaultPresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.createVaultPresenterProvider = createVaultPresenterProvider;
  }

  @Override
  public void injectMembers(CreateVaultActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    // Each get call happens at this point in the sequence. If a provider returns a new object per
    // call, a second injection into the same activity replaces its presenter with a different
    // instance.
    injectCreateVaultPresenter(instance, createVaultPresenterProvider.get());
  }

  public static MembersInjector<CreateVaultActivity> create(
      Provider<ExceptionHandlers> exceptionMappingsProvider,
      Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider,
      Provider<CreateVaultPresenter> createVaultPresenterProvider) {
    return new CreateVaultActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, createVaultPresenterProvider);
  }

  // Field write only, with no null check.
  public static void injectCreateVaultPresenter(CreateVaultActivity instance,
      CreateVaultPresenter createVaultPresenter) {
    instance.createVaultPresenter = createVaultPresenter;
  }
}
