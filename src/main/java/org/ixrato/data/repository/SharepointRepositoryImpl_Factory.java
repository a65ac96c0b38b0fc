/*
 * Builds a SharepointRepositoryImpl from an Android Context supplied by a Provider. get resolves
 * the Context on each call and passes it to newInstance, which constructs a new implementation
 * every time.
 */
package org.ixrato.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharepointRepositoryImpl_Factory implements Factory<SharepointRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private SharepointRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharepointRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SharepointRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new SharepointRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Callable directly when a Context is already at hand, without a Provider.
   */
  public static SharepointRepositoryImpl newInstance(Context context) {
    return new SharepointRepositoryImpl(context);
  }
}
