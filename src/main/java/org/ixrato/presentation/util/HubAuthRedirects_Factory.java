/*
 * Dagger factory for HubAuthRedirects: get calls the no-argument constructor on every call, while
 * create always returns the same factory, built lazily by the nested holder class.
 */
package org.ixrato.presentation.util;

import dagger.internal.Factory;

public final class HubAuthRedirects_Factory implements Factory<HubAuthRedirects> {
  @Override
  public HubAuthRedirects get() {
    return newInstance();
  }

  public static HubAuthRedirects_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HubAuthRedirects newInstance() {
    return new HubAuthRedirects();
  }

  private static final class InstanceHolder {
    static final HubAuthRedirects_Factory INSTANCE = new HubAuthRedirects_Factory();
  }
}
