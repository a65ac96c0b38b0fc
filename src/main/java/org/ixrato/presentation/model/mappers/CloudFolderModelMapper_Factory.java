/*
 * Supplies CloudFolderModelMapper instances to Dagger: create returns the one factory kept in a
 * lazily loaded holder class, and each get call builds a new mapper through newInstance.
 */
package org.ixrato.presentation.model.mappers;

import dagger.internal.Factory;

public final class CloudFolderModelMapper_Factory implements Factory<CloudFolderModelMapper> {
  @Override
  public CloudFolderModelMapper get() {
    return newInstance();
  }

  public static CloudFolderModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CloudFolderModelMapper newInstance() {
    return new CloudFolderModelMapper();
  }

  private static final class InstanceHolder {
    static final CloudFolderModelMapper_Factory INSTANCE = new CloudFolderModelMapper_Factory();
  }
}
