/*
 * Builds CloudNodeModelMapper instances for Dagger from two providers, one for the file mapper and
 * one for the folder mapper. create wraps the two providers in a new factory. get asks both
 * providers again on every call and passes their results to newInstance, which calls the
 * constructor.
 */
package org.ixrato.presentation.model.mappers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CloudNodeModelMapper_Factory implements Factory<CloudNodeModelMapper> {
  private final Provider<CloudFileModelMapper> cloudFileModelMapperProvider;

  private final Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider;

  private CloudNodeModelMapper_Factory(Provider<CloudFileModelMapper> cloudFileModelMapperProvider,
      Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider) {
    this.cloudFileModelMapperProvider = cloudFileModelMapperProvider;
    this.cloudFolderModelMapperProvider = cloudFolderModelMapperProvider;
  }

  @Override
  public CloudNodeModelMapper get() {
    // The providers decide whether the two mappers are new objects or shared ones; this factory
    // keeps no mapper of its own.
    return newInstance(cloudFileModelMapperProvider.get(), cloudFolderModelMapperProvider.get());
  }

  public static CloudNodeModelMapper_Factory create(
      Provider<CloudFileModelMapper> cloudFileModelMapperProvider,
      Provider<CloudFolderModelMapper> cloudFolderModelMapperProvider) {
    return new CloudNodeModelMapper_Factory(cloudFileModelMapperProvider, cloudFolderModelMapperProvider);
  }

  public static CloudNodeModelMapper newInstance(CloudFileModelMapper cloudFileModelMapper,
      CloudFolderModelMapper cloudFolderModelMapper) {
    return new CloudNodeModelMapper(cloudFileModelMapper, cloudFolderModelMapper);
  }
}
