package org.ixrato.presentation.model.mappers;

import dagger.internal.Factory;

/**
 * Supplies CloudModelMapper instances to Dagger: create returns the single factory from the lazily
 * loaded holder, and get builds a new mapper on every call.
 */
public final class CloudModelMapper_Factory implements Factory<CloudModelMapper> {
  @Override
  public CloudModelMapper get() {
    return newInstance();
  }

  public static CloudModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudModelMapper newInstance() {
    return new CloudModelMapper();
  }

  private static final class InstanceHolder {
    static final CloudModelMapper_Factory INSTANCE = new CloudModelMapper_Factory();
  }
}
