/*
 * Dagger factory that reads the Context from its provider and builds a new DefaultExceptionHandler
 * on every get. newInstance lets callers build one from a Context directly, without a provider.
 */
package org.ixrato.presentation.exception;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultExceptionHandler_Factory implements Factory<DefaultExceptionHandler> {
  private final Provider<Context> contextProvider;

  private DefaultExceptionHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultExceptionHandler get() {
    // A fresh handler each time, because the handler class has no scope annotation.
    return newInstance(contextProvider.get());
  }

  public static DefaultExceptionHandler_Factory create(Provider<Context> contextProvider) {
    return new DefaultExceptionHandler_Factory(contextProvider);
  }

  public static DefaultExceptionHandler newInstance(Context context) {
    return new DefaultExceptionHandler(context);
  }
}
