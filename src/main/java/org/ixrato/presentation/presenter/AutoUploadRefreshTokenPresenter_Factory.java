/*
 * Creates an AutoUploadRefreshTokenPresenter from two providers: create stores them, get reads
 * both and calls newInstance, and newInstance runs the constructor.
 */
package org.ixrato.presentation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.presentation.exception.ExceptionHandlers;
import org.ixrato.presentation.workflow.AuthenticationExceptionHandler;

public final class AutoUploadRefreshTokenPresenter_Factory implements Factory<AutoUploadRefreshTokenPresenter> {
  private final Provider<ExceptionHandlers> exceptionHandlersProvider;

  private final Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider;

  private AutoUploadRefreshTokenPresenter_Factory(
      Provider<ExceptionHandlers> exceptionHandlersProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider) {
    this.exceptionHandlersProvider = exceptionHandlersProvider;
    this.authenticationExceptionHandlerProvider = authenticationExceptionHandlerProvider;
  }

  /**
   * Reads exceptionHandlersProvider first and authenticationExceptionHandlerProvider second. Each
   * call builds a fresh presenter, and if the first provider throws, the second is never called.
   */
  @Override
  public AutoUploadRefreshTokenPresenter get() {
    return newInstance(exceptionHandlersProvider.get(), authenticationExceptionHandlerProvider.get());
  }

  public static AutoUploadRefreshTokenPresenter_Factory create(
      Provider<ExceptionHandlers> exceptionHandlersProvider, Provider<AuthenticationExceptionHandler> authenticationExceptionHandlerProvider) {
    return new AutoUploadRefreshTokenPresenter_Factory(exceptionHandlersProvider, authenticationExceptionHandlerProvider);
  }

  /**
   * Lets a caller build the presenter from objects it already holds, bypassing the providers
   * entirely.
   */
  public static AutoUploadRefreshTokenPresenter newInstance(ExceptionHandlers exceptionHandlers,
      AuthenticationExceptionHandler authenticationExceptionHandler) {
    return new AutoUploadRefreshTokenPresenter(exceptionHandlers, authenticationExceptionHandler);
  }
}
