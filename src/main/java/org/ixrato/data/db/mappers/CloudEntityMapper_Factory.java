/*
 * Dagger factory that builds a new CloudEntityMapper on each get(), while create() returns one
 * shared factory instance.
 */
package org.ixrato.data.db.mappers;

import dagger.internal.Factory;

public final class CloudEntityMapper_Factory implements Factory<CloudEntityMapper> {
  @Override
  public CloudEntityMapper get() {
    return newInstance();
  }

  public static CloudEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudEntityMapper newInstance() {
    return new CloudEntityMapper();
  }

  /**
   * The JVM initializes this holder only on first access, so INSTANCE is made lazily and once.
   */
  private static final class InstanceHolder {
    static final CloudEntityMapper_Factory INSTANCE = new CloudEntityMapper_Factory();
  }
}
