/*
 * Fills a fragment's injected fields from two Dagger providers: injectMembers pulls an
 * exception-handler set and a presenter, hands the first to the base fragment's injector and
 * assigns the second straight to the fragment's presenter field.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.EmptyDirIdFileInfoPresenter;

public final class EmptyDirIdFileInfoFragment_MembersInjector implements MembersInjector<EmptyDirIdFileInfoFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<EmptyDirIdFileInfoPresenter> presenterProvider;

  public EmptyDirIdFileInfoFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<EmptyDirIdFileInfoPresenter> presenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmptyDirIdFileInfoFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<EmptyDirIdFileInfoPresenter> presenterProvider) {
    return new EmptyDirIdFileInfoFragment_MembersInjector(exceptionMappingsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EmptyDirIdFileInfoFragment instance) {
    // The base-class field is injected first, then the subclass's own presenter.
    org.ixrato.presentation.ui.fragment.BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so callers can set a presenter without any provider; it writes the field directly,
   * with no null check.
   */
  public static void injectPresenter(EmptyDirIdFileInfoFragment instance, EmptyDirIdFileInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
