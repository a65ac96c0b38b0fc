package org.ixrato.presentation.model.mappers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ProgressModelMapper instances for Dagger. create wraps the provider of the state mapper
 * in a new factory. Each get call takes a state mapper from that provider and passes it to
 * newInstance, which calls the constructor.
 */
public final class ProgressModelMapper_Factory implements Factory<ProgressModelMapper> {
  private final Provider<ProgressStateModelMapper> progressStateModelMapperProvider;

  private ProgressModelMapper_Factory(Provider<ProgressStateModelMapper> progressStateModelMapperProvider) {
    this.progressStateModelMapperProvider = progressStateModelMapperProvider;
  }

  @Override
  public ProgressModelMapper get() {
    return newInstance(progressStateModelMapperProvider.get());
  }

  public static ProgressModelMapper_Factory create(Provider<ProgressStateModelMapper> progressStateModelMapperProvider) {
    return new ProgressModelMapper_Factory(progressStateModelMapperProvider);
  }

  public static ProgressModelMapper newInstance(ProgressStateModelMapper progressStateModelMapper) {
    return new ProgressModelMapper(progressStateModelMapper);
  }
}
