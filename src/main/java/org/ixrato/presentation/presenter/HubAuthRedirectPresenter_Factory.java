/*
 * Supplies HubAuthRedirectPresenter instances for Dagger from a provider of exception handlers and
 * a provider of the hub auth redirect helper. get resolves both providers and passes the values to
 * newInstance, which calls the constructor, so each get returns a new presenter.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.util.HubAuthRedirects;

public final class HubAuthRedirectPresenter_Factory implements Factory<HubAuthRedirectPresenter> {
  private final Provider<ExceptionHandlers> exceptionHandlersProvider;

  private final Provider<HubAuthRedirects> hubAuthRedirectsProvider;

  private HubAuthRedirectPresenter_Factory(
      Provider<ExceptionHandlers> exceptionHandlersProvider,
      Provider<HubAuthRedirects> hubAuthRedirectsProvider) {
    this.exceptionHandlersProvider = exceptionHandlersProvider;
    this.hubAuthRedirectsProvider = hubAuthRedirectsProvider;
  }

  @Override
  public HubAuthRedirectPresenter get() {
    // Exception handlers are resolved first and the redirect helper second, the same order in
    // which newInstance and the presenter constructor take them.
    return newInstance(exceptionHandlersProvider.get(), hubAuthRedirectsProvider.get());
  }

  public static HubAuthRedirectPresenter_Factory create(
      Provider<ExceptionHandlers> exceptionHandlersProvider,
      Provider<HubAuthRedirects> hubAuthRedirectsProvider) {
    return new HubAuthRedirectPresenter_Factory(exceptionHandlersProvider, hubAuthRedirectsProvider);
  }

  public static HubAuthRedirectPresenter newInstance(ExceptionHandlers exceptionHandlers,
      HubAuthRedirects hubAuthRedirects) {
    return new HubAuthRedirectPresenter(exceptionHandlers, hubAuthRedirects);
  }
}
