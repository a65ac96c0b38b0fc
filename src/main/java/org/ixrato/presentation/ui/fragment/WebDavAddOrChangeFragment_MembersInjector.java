package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.presenter.WebDavAddOrChangePresenter;

public final class WebDavAddOrChangeFragment_MembersInjector implements MembersInjector<WebDavAddOrChangeFragment> {
  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private final Provider<WebDavAddOrChangePresenter> webDavAddOrChangePresenterProvider;

  private WebDavAddOrChangeFragment_MembersInjector(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<WebDavAddOrChangePresenter> webDavAddOrChangePresenterProvider) {
    this.exceptionMappingsProvider = exceptionMappingsProvider;
    this.webDavAddOrChangePresenterProvider = webDavAddOrChangePresenterProvider;
  }

  @Override
  public void injectMembers(WebDavAddOrChangeFragment instance) {
    BaseFragment_MembersInjector.injectExceptionMappings(instance, exceptionMappingsProvider.get());
    injectWebDavAddOrChangePresenter(instance, webDavAddOrChangePresenterProvider.get());
  }

  public static MembersInjector<WebDavAddOrChangeFragment> create(Provider<ExceptionHandlers> exceptionMappingsProvider, Provider<WebDavAddOrChangePresenter> webDavAddOrChangePresenterProvider) {
    return new WebDavAddOrChangeFragment_MembersInjector(exceptionMappingsProvider, webDavAddOrChangePresenterProvider);
  }

  public static void injectWebDavAddOrChangePresenter(WebDavAddOrChangeFragment instance, WebDavAddOrChangePresenter webDavAddOrChangePresenter) {
    instance.webDavAddOrChangePresenter = webDavAddOrChangePresenter;
  }
}
