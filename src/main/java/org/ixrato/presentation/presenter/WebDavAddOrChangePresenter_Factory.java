/*
 * Lets Dagger build WebDavAddOrChangePresenter objects from four providers: two cloud use cases
 * and two error handlers. create() stores the providers without resolving anything. get() resolves
 * all four in order on each call and passes them to newInstance(), which calls the presenter
 * constructor, so every call yields a new presenter.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase;
import org.ixrato.domain.usecases.cloud.ConnectToWebDavUseCase;
import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;

public final class WebDavAddOrChangePresenter_Factory implements Factory<WebDavAddOrChangePresenter> {
  /**
   * Written with the fully qualified name, but it is the same AddOrChangeCloudConnectionUseCase
   * type imported above, so the constructor parameter assigns to it directly.
   */
  private final Provider<org.ixrato.domain.usecases.cloud.AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider;

  private final Provider<ConnectToWebDavUseCase> connectToWebDavUseCaseProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  private final Provider<ExceptionHandlers> exceptionMappingsProvider;

  private WebDavAddOrChangePresenter_Factory(Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider, Provider<ConnectToWebDavUseCase> connectToWebDavUseCaseProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    this.addOrChangeCloudConnectionUseCaseProvider = addOrChangeCloudConnectionUseCaseProvider;
    this.connectToWebDavUseCaseProvider = connectToWebDavUseCaseProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
    this.exceptionMappingsProvider = exceptionMappingsProvider;
  }

  @Override
  public WebDavAddOrChangePresenter get() {
    // Makes four lookups per call, left to right. If one throws, the rest are skipped and no
    // presenter is returned.
    return newInstance(addOrChangeCloudConnectionUseCaseProvider.get(), connectToWebDavUseCaseProvider.get(), authenticationExceptionHandlerProvider.get(), exceptionMappingsProvider.get());
  }

  public static WebDavAddOrChangePresenter_Factory create(Provider<AddOrChangeCloudConnectionUseCase> addOrChangeCloudConnectionUseCaseProvider, Provider<ConnectToWebDavUseCase> connectToWebDavUseCaseProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider, Provider<ExceptionHandlers> exceptionMappingsProvider) {
    return new WebDavAddOrChangePresenter_Factory(addOrChangeCloudConnectionUseCaseProvider, connectToWebDavUseCaseProvider, authenticationExceptionHandlerProvider, exceptionMappingsProvider);
  }

  /**
   * Lets callers pass resolved objects directly. Its parameter order must track both the presenter
   * constructor and the call in get().
   */
  public static WebDavAddOrChangePresenter newInstance(AddOrChangeCloudConnectionUseCase addOrChangeCloudConnectionUseCase, ConnectToWebDavUseCase connectToWebDavUseCase, AuthenticationExceptionHandler authenticationExceptionHandler, ExceptionHandlers exceptionMappings) {
    return new WebDavAddOrChangePresenter(addOrChangeCloudConnectionUseCase, connectToWebDavUseCase, authenticationExceptionHandler, exceptionMappings);
  }
}
