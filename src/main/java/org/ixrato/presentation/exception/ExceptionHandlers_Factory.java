/*
 * Supplies ExceptionHandlers to Dagger. create() stores the two providers. Each get() pulls a
 * Context and a DefaultExceptionHandler from them and passes both to newInstance(), which calls
 * the constructor.
 */
package org.ixrato.presentation.exception;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExceptionHandlers_Factory implements Factory<ExceptionHandlers> {
  private final Provider<Context> contextProvider;

  private final Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider;

  private ExceptionHandlers_Factory(Provider<Context> contextProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    this.contextProvider = contextProvider;
    this.defaultExceptionHandlerProvider = defaultExceptionHandlerProvider;
  }

  @Override
  public ExceptionHandlers get() {
    // Both providers are asked on every call, not when the factory is created, and newInstance()
    // always constructs, so each get() returns a new ExceptionHandlers.
    return newInstance(contextProvider.get(), defaultExceptionHandlerProvider.get());
  }

  public static ExceptionHandlers_Factory create(Provider<Context> contextProvider,
      Provider<DefaultExceptionHandler> defaultExceptionHandlerProvider) {
    return new ExceptionHandlers_Factory(contextProvider, defaultExceptionHandlerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the handlers without any provider.
   */
  public static ExceptionHandlers newInstance(Context context,
      DefaultExceptionHandler defaultExceptionHandler) {
    return new ExceptionHandlers(context, defaultExceptionHandler);
  }
}
