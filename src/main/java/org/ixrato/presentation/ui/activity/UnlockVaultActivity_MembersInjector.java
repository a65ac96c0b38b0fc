/*
 * Sets the injectable fields of an UnlockVaultActivity through Dagger's MembersInjector contract.
 * The private constructor leaves create as the only way in, and it keeps three providers.
 * injectMembers reads them on each call, passing the two handler values to
 * BaseActivity_MembersInjector before setting the unlock presenter. injectPresenter sets only the
 * presenter.
 */
package org.ixrato.presentation.ui.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.UnlockVaultPresenter;
import org.ixrato.util.SharedPreferencesHandler;

public final class UnlockVaultActivity_MembersInjector implements MembersInjector<UnlockVaultActivity> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider;

  private final Provider<UnlockVaultPresenter> presenterProvider;

  private UnlockVaultActivity_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<UnlockVaultPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.sharedPreferencesHandlerProvider = sharedPreferencesHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Running injectMembers twice on one activity replaces all three fields with fresh provider
   * results. A provider that throws halts the remaining assignments.
   */
  @Override
  public void injectMembers(UnlockVaultActivity instance) {
    BaseActivity_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferencesHandler(instance, sharedPreferencesHandlerProvider.get());
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UnlockVaultActivity> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<SharedPreferencesHandler> sharedPreferencesHandlerProvider, Provider<UnlockVaultPresenter> presenterProvider) {
    return new UnlockVaultActivity_MembersInjector(exceptionMappingsProvider, sharedPreferencesHandlerProvider, presenterProvider);
  }

  public static void injectPresenter(UnlockVaultActivity instance, UnlockVaultPresenter presenter) {
    // This is a direct store, so presenter must stay non-private within this package.
    instance.presenter = presenter;
  }
}
