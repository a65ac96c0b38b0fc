/*
 * Sets the injectable fields of a SharedFilesActivity through Dagger's MembersInjector contract.
 * Three providers are held from create onward and read only inside injectMembers. That method
 * delegates the two handler values to BaseActivity_MembersInjector and then stores the
 * shared-files presenter. injectPresenter writes that presenter without using any provider.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.SharedFilesPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class SharedFilesActivity_MembersInjector implements MembersInjector<SharedFilesActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<SharedFilesPresenter> presenterProvider;

  private SharedFilesActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<SharedFilesPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Every call consults the providers afresh, so whether two injected activities share a presenter
   * depends on how that provider was bound, not on this class.
   */
  @Override
  public void injectMembers(SharedFilesActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SharedFilesActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<SharedFilesPresenter> presenterProvider) {
    return new SharedFilesActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  public static void injectPresenter(SharedFilesActivity instance, SharedFilesPresenter presenter) {
    // Requires presenter to be a non-private field visible in this package.
    instance.presenter = presenter;
  }
}
