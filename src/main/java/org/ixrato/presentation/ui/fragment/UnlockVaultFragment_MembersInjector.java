/*
 * Injects an UnlockVaultFragment with exception mappings and an unlock presenter from two
 * providers captured by create. injectMembers sets the base-class field first, then the presenter;
 * the static method assigns the presenter from a value the caller supplies.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.UnlockVaultPresenter;

public final class UnlockVaultFragment_MembersInjector implements MembersInjector<UnlockVaultFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<UnlockVaultPresenter> presenterProvider;

  private UnlockVaultFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<UnlockVaultPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(UnlockVaultFragment instance) {
    // The BaseFragment helper writes the mappings field, which this class cannot be assumed to
    // reach directly; the presenter field is assigned inline.
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<UnlockVaultFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<UnlockVaultPresenter> presenterProvider) {
    return new UnlockVaultFragment_MembersInjector(exceptionMappingsProvider, presenterProvider);
  }

  /**
   * Replaces the presenter field even if one was already injected.
   */
  public static void injectPresenter(UnlockVaultFragment instance, UnlockVaultPresenter presenter) {
    instance.presenter = presenter;
  }
}
