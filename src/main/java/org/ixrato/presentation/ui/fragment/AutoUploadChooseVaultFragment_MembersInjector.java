/*
 * Fills the @Inject fields of an AutoUploadChooseVaultFragment from four Dagger providers.
 * injectMembers first sets the base class's exception handlers through
 * BaseFragment_MembersInjector, then the presenter, the adapter and the preferences handler. Each
 * provider's get is called once per injection. The static inject methods assign the
 * package-private fields directly, which works because those fields are not private and this class
 * is in the same package.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.AutoUploadChooseVaultPresenter;
import org.ixrato.presentation.ui.adapter.SharedLocationsAdapter;
import org.ixrato.util.SharedPreferencesHandler;

public final class AutoUploadChooseVaultFragment_MembersInjector implements MembersInjector<AutoUploadChooseVaultFragment> {
  /**
   * Provider for the ExceptionHandlers field declared in BaseFragment, not in the fragment itself.
   */
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<AutoUploadChooseVaultPresenter> presenterProvider;

  private final Provider<SharedLocationsAdapter> locationsAdapterProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  /**
   * Private; instances are built only through create.
   */
  private AutoUploadChooseVaultFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<AutoUploadChooseVaultPresenter> presenterProvider, Provider<SharedLocationsAdapter> locationsAdapterProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.presenterProvider = presenterProvider;
    this.locationsAdapterProvider = locationsAdapterProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
  }

  @Override
  public void injectMembers(AutoUploadChooseVaultFragment instance) {
    // Delegates the BaseFragment field to that class's static injector, so one call fills the
    // fields on both levels of the hierarchy.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLocationsAdapter(instance, locationsAdapterProvider.get());
    injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
  }

  public static MembersInjector<AutoUploadChooseVaultFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<AutoUploadChooseVaultPresenter> presenterProvider, Provider<SharedLocationsAdapter> locationsAdapterProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider) {
    return new AutoUploadChooseVaultFragment_MembersInjector(exceptionMappingsProvider, presenterProvider, locationsAdapterProvider, sharedPreferencesHandlerProvider);
  }

  /**
   * Sets only the presenter field and leaves the other fields as they are.
   */
  public static void injectPresenter(AutoUploadChooseVaultFragment instance, AutoUploadChooseVaultPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocationsAdapter(AutoUploadChooseVaultFragment instance, SharedLocationsAdapter locationsAdapter) {
    instance.locationsAdapter = locationsAdapter;
  }

  public static void injectSharedPreferencesHandler(AutoUploadChooseVaultFragment instance, SharedPreferencesHandler sharedPreferencesHandler) {
    instance.sharedPreferencesHandler = sharedPreferencesHandler;
  }
}
