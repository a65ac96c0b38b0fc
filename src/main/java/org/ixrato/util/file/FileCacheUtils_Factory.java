/*
 * Dagger factory for FileCacheUtils. create keeps a Context provider, and each get reads that
 * provider and hands the Context to newInstance, which calls the injectable constructor directly.
 */
package org.ixrato.util.file;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileCacheUtils_Factory implements Factory<FileCacheUtils> {
  private final Provider<Context> contextProvider;

  private FileCacheUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileCacheUtils get() {
    return newInstance(contextProvider.get());
  }

  public static FileCacheUtils_Factory create(Provider<Context> contextProvider) {
    return new FileCacheUtils_Factory(contextProvider);
  }

  /**
   * Usable without a provider when the caller already holds a Context.
   */
  public static FileCacheUtils newInstance(Context context) {
    return new FileCacheUtils(context);
  }
}
